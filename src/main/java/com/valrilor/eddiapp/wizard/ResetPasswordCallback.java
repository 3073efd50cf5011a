/*
 * Builds a password-reset request from the fragment's security code, its new password and the
 * static username on SignInWizardFragment, then acts on the returned user. A status code of 0 sets
 * an OK activity result carrying the username and new password. A status with a description shows
 * that text. Anything else shows the generic error.
 */
package com.valrilor.eddiapp.wizard;

import android.app.Activity;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.ResetUserPasswordRequest;
import com.valrilor.eddiapp.net.dto.User;

class ResetPasswordCallback extends LoaderCallbacks<User> {

	final ForgotPasswordFragment fragment;

	ResetPasswordCallback(ForgotPasswordFragment forgotPasswordFragment, AbstractBaseFragment fragment) {

		super(fragment);

		this.fragment = forgotPasswordFragment;
	}

	@Override
	public void onResult(User result) {

		// A null result or null status falls through to the later branches, so only an explicit
		// code of 0 counts as success.
		if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0) {

			// Set activity result.
			Intent intent = new Intent();
			// These extra keys match the ones SignInWizardFragment.onActivityResult reads, which
			// fills in both fields and submits a login with them.
			intent.putExtra("com.valrilor.eddiapp.username", SignInWizardFragment.username);
			intent.putExtra("com.valrilor.eddiapp.password", this.fragment.newPasswordField.editText.getText().toString());
			fragment.getActivity().setResult(Activity.RESULT_OK, intent);

			((AbstractBaseActivity) fragment.getActivity()).showText("Your password has been reset successfully.", true, true);

		} else if (result != null && result.getStatus() != null && result.getStatus().getDescription() != null) {

			((AbstractBaseActivity) fragment.getActivity()).showTextMessage(result.getStatus().getDescription());

		} else {

			((AbstractBaseActivity) fragment.getActivity()).showMessageById(R.string.generic_error);
		}
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {

		// Field values are read when the loader is created, so text typed after the loader starts
		// is not sent.
		return new ApiLoader<User>(this.fragment.getActivity(),
				new ResetUserPasswordRequest(SignInWizardFragment.username, this.fragment.securityCodeField.editText.getText()
						.toString(), this.fragment.newPasswordField.editText.getText().toString()));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {
		// Do nothing.
	}
}
