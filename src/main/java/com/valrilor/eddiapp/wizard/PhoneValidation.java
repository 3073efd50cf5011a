/*
 * Validates step two's phone field by length and reports the missing-phone message when the field
 * is too short.
 */
package com.valrilor.eddiapp.wizard;

class PhoneValidation implements FieldValidator {
	final SignupStep2Fragment owner;

	PhoneValidation(SignupStep2Fragment owner) {
		this.owner = owner;
	}

	@Override
	public void showError() {
		owner.showNoPhoneError();
	}

	@Override
	public boolean isValid() {
		return owner.isPhoneLongEnough();
	}
}
