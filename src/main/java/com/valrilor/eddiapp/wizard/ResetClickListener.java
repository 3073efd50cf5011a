/*
 * Starts a password-reset request when the email field has text; otherwise it asks for an email
 * through a text message on the host activity.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;

class ResetClickListener implements View.OnClickListener
{
    final SignInWizardFragment owner;

    ResetClickListener(final SignInWizardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // length() counts characters only, so an email made of spaces passes this check.
        if (owner.emailField.length() > 0) {
            owner.clearOverlay();
            // Restarts the request under loader id 63, with the callbacks the fragment holds in
            // resultCallback.
            owner.restartLoader2(63, null, owner.resultCallback);
        }
        else {
            ((AbstractBaseActivity) owner.getActivity()).showTextMessage("Please enter your email to reset your password.");
        }
    }
}
