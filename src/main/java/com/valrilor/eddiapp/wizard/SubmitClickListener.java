/*
 * On click, validates every field with errors shown, and restarts loader 64 with the fragment's
 * reset callback only when all fields pass.
 */
package com.valrilor.eddiapp.wizard;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final ForgotPasswordFragment fragment;

	private final FieldValidationGroup group;

	SubmitClickListener(ForgotPasswordFragment forgotPasswordFragment, FieldValidationGroup validationGroup) {
		this.fragment = forgotPasswordFragment;
		this.group = validationGroup;
	}

	@Override
	public void onClick(View v) {
		// validateAll uses &= rather than stopping early, so every invalid field is marked before
		// the request is skipped.
		if (group.validateAll())
			this.fragment.restartLoader2(64, null, this.fragment.resetCallback);
	}
}
