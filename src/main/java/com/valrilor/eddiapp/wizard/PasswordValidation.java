/*
 * Validates the length of step one's password through the fragment; a failure shows the length
 * message, which states the required minimum.
 */
package com.valrilor.eddiapp.wizard;

class PasswordValidation implements FieldValidator {
	final SignupStep1Fragment owner;
	PasswordValidation(SignupStep1Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void showError() {
		owner.showPasswordLengthError();
	}

	@Override
	public boolean isValid() {
		return owner.isPasswordLongEnough();
	}
}
