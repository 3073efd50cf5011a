/*
 * Forwards taps on the signup button to LoginFragment.launchSignup, which opens signup with
 * request code 0.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class SignupClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;


	SignupClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		loginFragment.launchSignup();
	}
}
