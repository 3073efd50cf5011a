/*
 * Validates that step one's last name is not blank after trimming; a failure shows the same
 * no-name message as the first name.
 */
package com.valrilor.eddiapp.wizard;

class LastNameValidation implements FieldValidator {
	final SignupStep1Fragment owner;

    LastNameValidation(SignupStep1Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void showError() {
		owner.showNoNameError();
	}

	@Override
	public boolean isValid() {
		return owner.hasLastName();
	}
}
