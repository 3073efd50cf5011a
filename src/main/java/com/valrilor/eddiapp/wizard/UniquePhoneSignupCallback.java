/*
 * Loader callbacks that send the activation request for the unique-phone step and handle the
 * reply. onCreateLoader takes the credentials from the fragment's User, or from the SignupActivity
 * when there is none, and stores them on the fragment. It then builds an ApiLoader that also
 * carries the phone number and the activation code. onResult removes the overlay and checks the
 * returned user's status.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.ActivateUserRequest;
import com.valrilor.eddiapp.net.dto.User;

class UniquePhoneSignupCallback extends LoaderCallbacks<User> {

	final UniquePhoneFragment owner;

	UniquePhoneSignupCallback(UniquePhoneFragment fragment, AbstractBaseFragment fragment2) {
		super(fragment2);

		this.owner = fragment;
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {
		if (this.owner.user != null) {
			this.owner.userId = this.owner.user.getEddiUserId();
			this.owner.username = this.owner.user.getUserName();
			this.owner.password = this.owner.user.getPassword();
		}
		else {
			// The cast assumes the wizard activity is a SignupActivity whenever no User was passed
			// in.
			this.owner.userId = ((SignupActivity)this.owner.getWizardActivity()).getEddiUserId();
			this.owner.username = ((SignupActivity)this.owner.getWizardActivity()).getUsername();
			this.owner.password = ((SignupActivity)this.owner.getWizardActivity()).getPassword();
		}
		return new ApiLoader<>(this.owner.getActivity(), new ActivateUserRequest(this.owner.userId, this.owner.username, this.owner.password, this.owner.new_user_uniquePhone, this.owner.activationCode));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {
	}

	@Override
	public void onResult(User user)
	{
		this.owner.removeOverlay();

		// Success needs status code 0 and a returned username equal to the one sent. It then sets
		// result -1 (RESULT_OK) with the credentials as extras. Every other case re-enables
		// navigation, including a null reply and a username mismatch, and a non-zero status also
		// shows its description.
		if ((user != null) && (user.getStatus().getCode() == 0))
		{
			if (user.getUserName().equals(this.owner.username))
			{
				Intent localIntent = new Intent();
				localIntent.putExtra("com.valrilor.eddiapp.username", this.owner.username);
				localIntent.putExtra("com.valrilor.eddiapp.password", this.owner.password);
				this.owner.getActivity().setResult(-1, localIntent);
				this.owner.showSignupSuccess();
				return;
			}
		}
		else if (user != null)
		{
			AbstractBaseActivity.getCurrentActivity().showTextMessage(user.getStatus().getDescription());
		}
		this.owner.enableNavigation();
	}
}
