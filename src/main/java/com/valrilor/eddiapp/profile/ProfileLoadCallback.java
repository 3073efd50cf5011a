/*
 * Loader callbacks that fetch the user's profile by id for EditProfileFragment; a reply with
 * status code 0 becomes the fragment's user and fills the form.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;

class ProfileLoadCallback extends LoaderCallbacks<User> {
	final EditProfileFragment fragment;

	ProfileLoadCallback(EditProfileFragment fragment, AbstractBaseFragment baseFragment) {
		super(baseFragment);
		this.fragment = fragment;
	}

	/**
	 * The overlay is removed for every result; a null reply or a non-zero status leaves user and
	 * the form unchanged.
	 */
	@Override
	public void onResult(User user) {
		fragment.removeOverlay();
        if ((user != null) && (user.getStatus().getCode() == 0)) {
            fragment.user = user;
            fragment.populateFields(null);
        }
	}

	/**
	 * Reads fragment.user when the loader is created, so user must be non-null; onAuthorized
	 * restarts this loader only after setting it.
	 */
	@Override
	public Loader<User> onCreateLoader(
			int id, Bundle args) {
		return new ApiLoader<>(fragment.getActivity(), new UserProfileByIdRequest(
				fragment.user.getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {

	}
}
