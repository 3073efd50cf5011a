/*
 * Accepts the new-password field once it holds at least six characters; on failure the length
 * message is formatted with 6 and shown through the fragment's activity.
 */
package com.valrilor.eddiapp.wizard;

import com.valrilor.eddiapp.R;

class PasswordLengthValidator implements FieldValidator {

	final ForgotPasswordFragment fragment;

	PasswordLengthValidator(ForgotPasswordFragment forgotPasswordFragment) {
		this.fragment = forgotPasswordFragment;
	}

	@Override
	public void showError() {

		this.fragment.getAbstractBaseActivity().showTextMessage(
				String.format(this.fragment.getResources().getString(R.string.settings_profile_passwords_length), 6));
	}

	@Override
	public boolean isValid() {

		return this.fragment.newPasswordField.editText.getText().length() >= 6;
	}
}
