/*
 * Runs the step-three activation request and routes its result. onCreateLoader takes the user id,
 * name and password from the fragment's argument user, or from the signup activity when there is
 * none. It adds the typed code and the activity's cell number, then builds the request. Everything
 * it collects is written into the fragment's fields, which onResult later reads when it maps the
 * response status to success, a step advance or failure.
 */
package com.valrilor.eddiapp.wizard;

import android.app.Activity;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CheckDuplicateActivationRequest;
import com.valrilor.eddiapp.net.dto.User;

class ActivationLoaderCallbacks extends LoaderCallbacks<User> {
	final SignupStep3Fragment owner;
	ActivationLoaderCallbacks(SignupStep3Fragment owner, AbstractBaseFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public void onResult(User user) {
		owner.removeOverlay();
	    // Status 0 counts only when the returned user name equals the one sent. On a mismatch,
	    // nothing happens beyond removing the overlay.
	    if (user != null && user.getStatus().getCode() == 0) {
	    	if(user.getUserName().equals(owner.username)) {
	    		Intent resultData = new Intent();
	    		resultData.putExtra("com.valrilor.eddiapp.username", owner.username);
	    		resultData.putExtra("com.valrilor.eddiapp.password", owner.password);
	    		owner.getActivity().setResult(Activity.RESULT_OK, resultData);
	    		owner.showActivationSuccess();
	    	}
	    } else if (user != null && user.getStatus().getCode() == 41){
	    	owner.activationCompleted = true;
	    	((SignupActivity)owner.getWizardActivity()).setUniquePhone(owner.cellNumber);
	    	((SignupActivity)owner.getWizardActivity()).setUniquePhoneActivationCode(user.getActivationCode());
	    	//advance to next step
	    	int currentStep = owner.getWizardActivity().getCurrentStep();
			currentStep++;
			owner.getWizardActivity().setCurrentStep(currentStep);
	    } else {
	    	// Reached for a null result and for any other status; navigation is re-enabled so the
	    	// user can try again.
	    	owner.showActivationFailure();
	    	owner.enableNavigation();
	    }
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {
		if (owner.user != null) {
			owner.userId = owner.user.getEddiUserId();
			owner.username = owner.user.getUserName();
			owner.password = owner.user.getPassword();
			owner.cellNumber = owner.user.getCellNumber();
		} else {
			owner.userId = ((SignupActivity)owner.getWizardActivity()).getEddiUserId();
			owner.username = ((SignupActivity)owner.getWizardActivity()).getUsername();
			owner.password = ((SignupActivity)owner.getWizardActivity()).getPassword();
			owner.cellNumber = ((SignupActivity)owner.getWizardActivity()).getCellNumber();
		}
		owner.activationCode = owner.codeField.editText.getText().toString();
		owner.cellNumber = ((SignupActivity) owner.getWizardActivity()).getCellNumber();
		return new ApiLoader<User>(owner.getActivity(), new CheckDuplicateActivationRequest(owner.userId, owner.username, owner.password, owner.cellNumber, owner.activationCode));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {
	}
}
