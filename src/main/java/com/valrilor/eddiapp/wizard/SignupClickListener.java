/*
 * Opens SignupActivity for result with request code 52, which SigninWizardActivity forwards to the
 * sign-in fragment. No extras are added, so SignupActivity runs its full step list.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Intent;
import android.view.View;

class SignupClickListener implements View.OnClickListener
{
    final SignInWizardFragment owner;

    SignupClickListener(final SignInWizardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        final Intent userSignup = new Intent(owner.getActivity(), SignupActivity.class);
        owner.startActivityForResult(userSignup, 52);
    }
}
