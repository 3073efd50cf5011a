/*
 * Loader callbacks for a password-reset request. onCreateLoader builds an ApiLoader around a
 * PasswordResetRequest that carries the owner's current email text, and onResult branches on the
 * returned User's status. Status code 0 stores the email in the fragment's static username and
 * opens ForgotPasswordWizardActivity for result with request code 63. Any other code shows the
 * status description as a text message. The progress indicator is dismissed in both branches.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.PasswordResetRequest;
import com.valrilor.eddiapp.net.dto.User;

class ResetRequestCallbacks extends LoaderCallbacks<User> {
    final SignInWizardFragment owner;

    ResetRequestCallbacks(final SignInWizardFragment owner, final AbstractBaseFragment baseFragment) {
        super(baseFragment);
        this.owner = owner;
    }

    @Override
    public void onResult(final User data) {
        // data and its status are dereferenced without a check, so the loader must deliver a
        // non-null User that has a status.
        if (data.getStatus().getCode() == 0) {
            owner.dismissProgress();
            SignInWizardFragment.username = owner.emailField.getText().toString();
            final Intent passwordWizard = new Intent(owner.getActivity(), ForgotPasswordWizardActivity.class);
            owner.startActivityForResult(passwordWizard, 63);
            return;
        }
        owner.dismissProgress();
        ((AbstractBaseActivity) owner.getActivity()).showTextMessage(data.getStatus().getDescription());
    }

    @Override
    public Loader<User> onCreateLoader(final int id, final Bundle args) {
        return new ApiLoader<>(owner.getActivity(), new PasswordResetRequest(owner.emailField.getText().toString()));
    }

    @Override
    public void onLoaderReset(final Loader<User> loader) {
    }
}
