/*
 * Wizard step that shows the first signup layout with its own icon. It never reports itself as
 * complete or its content as ready.
 */
package com.valrilor.eddiapp.wizard;

import com.valrilor.eddiapp.R;

public class SignupStep1Fragment2 extends WizardStepFragment {
	@Override
	protected int getContentView() {
		return R.layout.fragment_signup_step1;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.ico_alerts_starburst;
	}

	public boolean isStepComplete() {
		return false;
	}

	@Override
	public boolean isContentReady() {
		return false;
	}
}
