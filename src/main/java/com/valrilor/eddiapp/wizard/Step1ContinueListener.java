/*
 * Handles step one's continue button: it validates the whole form and, only if it passes, clears
 * the overlay, locks navigation and asks the signup activity to restart the signup loader.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class Step1ContinueListener implements View.OnClickListener {
	
	final SignupStep1Fragment owner;
	
	Step1ContinueListener(SignupStep1Fragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.validateForm();
        if(owner.formValid) {
        	owner.clearOverlay();
        	owner.disableNavigation();
        	((SignupActivity)owner.getWizardActivity()).restartSignupLoader();
        } else {
            if(owner.firstNameField.editText.getText().length() == 0){
                owner.firstNameField.editText.setText("");
            }
            if(owner.lastNameField.editText.getText().length() == 0){
                owner.lastNameField.editText.setText("");
            }
        }
	}
}
