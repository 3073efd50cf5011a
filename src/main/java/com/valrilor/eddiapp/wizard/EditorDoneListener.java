/*
 * Sends the owning sign-in fragment's submitLogin when the keyboard reports an accepted action, so
 * the form can be submitted from the keyboard.
 */
package com.valrilor.eddiapp.wizard;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener
{
    final SignInWizardFragment owner;

    EditorDoneListener(final SignInWizardFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Accepted cases are action ids 3, 4 and 6, or a key event with code 66. Anything else
        // returns false and leaves the event unconsumed.
        if (actionId != 3 && (event == null || event.getKeyCode() != 66) && actionId != 4 && actionId != 6) {
            return false;
        }
        owner.submitLogin();
        return true;
    }
}
