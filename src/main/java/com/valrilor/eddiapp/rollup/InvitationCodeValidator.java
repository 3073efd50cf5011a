/*
 * Field validator for the invitation code; it accepts any non-empty text, and showError does
 * nothing.
 */
package com.valrilor.eddiapp.rollup;

import com.valrilor.eddiapp.wizard.FieldValidator;

class InvitationCodeValidator implements FieldValidator {
	final InvitationCodeRollup owner;
	
	InvitationCodeValidator(InvitationCodeRollup owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean isValid() {
		return owner.codeInput.editText.getText().length() > 0;
	}

	@Override
	public void showError() {
	}	
};
