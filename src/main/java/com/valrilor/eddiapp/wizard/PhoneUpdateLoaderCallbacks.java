/*
 * Sends step two's stored user, which already holds the newly typed number, as a profile update.
 * It shows a confirmation for any non-null result, whatever its status.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UpdateUserRequest;

class PhoneUpdateLoaderCallbacks extends LoaderCallbacks<User> {
	
	final SignupStep2Fragment step;
	
	PhoneUpdateLoaderCallbacks (SignupStep2Fragment step, AbstractBaseFragment fragment) {
		super(fragment);
		this.step = step;
	}
	
	@Override
	public void onResult(User user) {
	    if (user != null) {
	    	step.getWizardActivity().showText("Updated phone number successfully", false, true);
	    }
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {
		// Reads step.user when the loader is created, so it depends on PhoneSubmitLoaderCallbacks
		// having set that user first.
		return new ApiLoader<User>(step.getActivity(), new UpdateUserRequest(step.user));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {
	}
}
