/*
 * Passes only when the confirm field is non-empty and exactly equals the new-password field;
 * otherwise the mismatch message is shown by resource id.
 */
package com.valrilor.eddiapp.wizard;

import com.valrilor.eddiapp.R;

class PasswordMatchValidator implements FieldValidator {

	final ForgotPasswordFragment fragment;

	PasswordMatchValidator(ForgotPasswordFragment forgotPasswordFragment) {
		this.fragment = forgotPasswordFragment;
	}

	@Override
	public void showError() {

		this.fragment.getAbstractBaseActivity().showMessageById(R.string.settings_profile_passwords_do_not_match);
	}

	@Override
	public boolean isValid() {

		String newPassword = this.fragment.newPasswordField.editText.getText().toString();
		String confirmPassword = this.fragment.confirmPasswordField.editText.getText().toString();

		// Two empty fields fail here, because the length check runs before the comparison.
		return confirmPassword.length() > 0 && newPassword.equals(confirmPassword);
	}
}
