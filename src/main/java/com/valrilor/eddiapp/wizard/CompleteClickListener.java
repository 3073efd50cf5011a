/*
 * Handles clicks on the complete button. Until the checkbox is ticked, it only shows a message.
 * Once ticked, it sets deactivateExisting, clears the overlay and restarts loader 33 with the
 * signup callback.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class CompleteClickListener implements View.OnClickListener {
    final UniquePhoneFragment owner;

    CompleteClickListener(UniquePhoneFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        if (!owner.secondStepCheckbox.isChecked()) {
            owner.getAbstractBaseActivity().showTextMessage("You must agree to deactivate the existing account to continue.");
            return;
        }

        owner.deactivateExisting = true;

        owner.clearOverlay();

        owner.restartLoader2(33, null, owner.signupCallback);
    }
}
