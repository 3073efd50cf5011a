/*
 * Validates that step one's first name is not blank; otherwise it shows the shared no-name
 * message.
 */
package com.valrilor.eddiapp.wizard;

class FirstNameValidation implements FieldValidator {
	final SignupStep1Fragment owner;

    FirstNameValidation(SignupStep1Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void showError() {
		owner.showNoNameError();
	}

	@Override
	public boolean isValid() {
		return owner.hasFirstName();
	}
}
