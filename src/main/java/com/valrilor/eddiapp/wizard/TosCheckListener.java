/*
 * Each time the view it listens to is clicked, sets the complete button's enabled state to match
 * whether the checkbox is checked.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class TosCheckListener implements View.OnClickListener {
    final UniquePhoneFragment owner;

    TosCheckListener(UniquePhoneFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        if (!owner.secondStepCheckbox.isChecked()) {
            owner.completeButton.setEnabled(false);
            return;
        }
        owner.completeButton.setEnabled(true);
    }

}
