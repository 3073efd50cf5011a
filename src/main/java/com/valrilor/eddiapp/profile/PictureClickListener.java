/*
 * Forwards taps on the profile picture to EditProfileFragment.launchCamera, which opens the camera
 * screen for a new picture.
 */
package com.valrilor.eddiapp.profile;

import android.view.View;

class PictureClickListener implements View.OnClickListener {
	final EditProfileFragment fragment;

	PictureClickListener(EditProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.launchCamera(v);
	}
}
