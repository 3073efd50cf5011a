/*
 * Validates the step-one email against the fragment's email pattern and reports a failure with the
 * missing-email message.
 */
package com.valrilor.eddiapp.wizard;

class EmailValidation implements FieldValidator {
	final SignupStep1Fragment owner;
	EmailValidation(SignupStep1Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void showError() {
		owner.showNoEmailError();
	}

	@Override
	public boolean isValid() {
		return owner.isEmailValid();
	}
}
