/*
 * Handles the step-three complete button. It first tells the user which requirement is missing,
 * then starts the activation request only when the terms are accepted and a code has been entered.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class ActivationContinueListener implements View.OnClickListener {
	final SignupStep3Fragment owner;

	ActivationContinueListener(SignupStep3Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(!owner.termsCheckBox.isChecked()){
	        owner.getAbstractBaseActivity().showTextMessage("You must agree with the Terms of Service to continue.");
	    } else if(owner.codeField.editText.getText().toString().length() == 0){
	        owner.getAbstractBaseActivity().showTextMessage("You must enter the activation code we text messaged to you.");
	    }

		// Both conditions are checked again here, so showing a message never starts the request by
		// itself.
		if(owner.isFormComplete()) {
			owner.clearOverlay();
			owner.restartLoader2(91, null, owner.activationCallbacks);
        }
	}
}
