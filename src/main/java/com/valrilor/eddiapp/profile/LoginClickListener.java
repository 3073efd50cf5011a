/*
 * Forwards clicks on the login button to LoginFragment.attemptLogin, which ignores them unless
 * both fields hold text.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	LoginClickListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		loginFragment.attemptLogin();
	}
}
