/*
 * Forwards taps on the save button to EditProfileFragment.saveChanges, which checks auth before
 * saving.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class SaveButtonClickListener implements View.OnClickListener {
	final EditProfileFragment fragment;

	SaveButtonClickListener(EditProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.saveChanges(v);
	}
}
