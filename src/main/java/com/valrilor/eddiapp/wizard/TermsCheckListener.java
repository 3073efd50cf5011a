/*
 * After each click on the terms box, enables step three's complete button when the box is checked
 * and disables it when it is not.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class TermsCheckListener implements View.OnClickListener {
	final SignupStep3Fragment owner;

	TermsCheckListener(SignupStep3Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.termsCheckBox.isChecked()){
            owner.completeButton.setEnabled(true);
        } else {
            owner.completeButton.setEnabled(false);
        }
	}
}
