/*
 * Loader callbacks that send fragment.updatedUser in an UpdateUserRequest and handle the reply.
 * The fragment's flags are reset, a phone check starts if the number changed, and on status code 0
 * the profile is reloaded and success is shown.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.UpdateUserRequest;
import com.valrilor.eddiapp.net.dto.User;

class ProfileSaveCallback extends LoaderCallbacks<User> {
	final EditProfileFragment fragment;

	ProfileSaveCallback(EditProfileFragment fragment, AbstractBaseFragment baseFragment) {
		super(baseFragment);
		this.fragment = fragment;
	}

	/**
	 * The overlay, the flags and the phone check are handled before the status test, so they
	 * happen on a failed save too.
	 */
	@Override
	public void onResult(User user) {
		fragment.removeOverlay();
		fragment.saving = false;
		fragment.hasChanges = false;
		if (fragment.phoneChanged) {
			AuthManager.checkAuth(87,
					RequestType.VERIFY_PHONE_FAKE,
					true, fragment, fragment.getActivity());
		}
        if ((user != null) && (user.getStatus().getCode() == 0)) {
            // if we saved, reload the user profile
            fragment.restartLoader2(37, null, fragment.loadCallback);
            fragment.showProfileSaved();
            fragment.resetPictureState();
        } else {
            fragment.showProfileSaveFailed();
        }
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {
		// Reads updatedUser when the loader is created; saveProfile sets it before restarting
		// loader 38.
		return new ApiLoader<>(fragment.getActivity(), new UpdateUserRequest(fragment.updatedUser));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {

	}
}
