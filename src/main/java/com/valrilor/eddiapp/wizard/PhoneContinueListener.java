/*
 * Handles the step-two continue button: it revalidates the phone and, only on success, clears the
 * overlay, locks navigation and restarts the activity's phone loader.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class PhoneContinueListener implements View.OnClickListener {

	final SignupStep2Fragment owner;

	PhoneContinueListener(SignupStep2Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshPhoneSubmitted();
		if(owner.phoneSubmitted) {
			owner.clearOverlay();
			owner.disableNavigation();
			((SignupActivity)owner.getWizardActivity()).restartPhoneLoader();
		}
	}
}
