/*
 * Passes when the security-code field holds any text; otherwise shows a fixed prompt asking for
 * the code.
 */
package com.valrilor.eddiapp.wizard;

class SecurityCodeValidator implements FieldValidator {

	final ForgotPasswordFragment fragment;

	SecurityCodeValidator(ForgotPasswordFragment forgotPasswordFragment) {
		this.fragment = forgotPasswordFragment;
	}

	@Override
	public void showError() {
		this.fragment.getAbstractBaseActivity().showTextMessage("Please enter the security code");
	}

	@Override
	public boolean isValid() {
		return this.fragment.securityCodeField.editText.getText().length() > 0;
	}
}
