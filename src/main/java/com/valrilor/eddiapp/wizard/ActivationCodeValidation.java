/*
 * Validates the step-three activation code: it is valid once the code field has any text, and
 * failures are reported through the fragment.
 */
package com.valrilor.eddiapp.wizard;

class ActivationCodeValidation implements FieldValidator {
	final SignupStep3Fragment owner;

	ActivationCodeValidation(SignupStep3Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void showError() {
		owner.showCodeError();
	}

	@Override
	public boolean isValid() {
		return owner.hasActivationCode();
	}
}
