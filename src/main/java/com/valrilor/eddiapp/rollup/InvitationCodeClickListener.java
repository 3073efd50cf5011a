/*
 * Click listener for the rollup's positive button; it submits the invitation code through
 * InvitationCodeRollup.submitCode.
 */
package com.valrilor.eddiapp.rollup;

import android.view.View;

class InvitationCodeClickListener implements View.OnClickListener {
	final InvitationCodeRollup owner;
	
	InvitationCodeClickListener(InvitationCodeRollup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitCode();		
	}
};
