/*
 * Validates that step one's confirmation matches the password. On failure it shows the mismatch
 * message, then selects and focuses the confirmation text for retyping.
 */
package com.valrilor.eddiapp.wizard;

class PasswordConfirmValidation implements FieldValidator {
	final SignupStep1Fragment owner;
	PasswordConfirmValidation(SignupStep1Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void showError() {
		owner.showPasswordMismatchError();
		owner.passwordConfirmField.editText.selectAll();
		owner.passwordConfirmField.editText.requestFocus();
	}

	@Override
	public boolean isValid() {
		return owner.isPasswordConfirmed();
	}
}
