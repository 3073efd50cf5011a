/*
 * Click handler that submits the owning sign-in fragment's login, the same action
 * EditorDoneListener triggers from the keyboard.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class NextClickListener implements View.OnClickListener
{
    final SignInWizardFragment owner;

    NextClickListener(final SignInWizardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.submitLogin();
    }
}
