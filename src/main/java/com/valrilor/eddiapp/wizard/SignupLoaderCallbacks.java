/*
 * Creates the account for step one. onCreateLoader locks navigation, stops location tracking and
 * builds a new User from the form, adding the best known location when there is one. onResult
 * records the credentials on the fragment and then either advances the wizard or restores the form
 * for another attempt.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Loader;
import android.location.Location;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreateUserLoginRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.AppManager;

class SignupLoaderCallbacks extends LoaderCallbacks<User> {
	
	final SignupStep1Fragment step;
	
	SignupLoaderCallbacks (SignupStep1Fragment step, AbstractBaseFragment fragment) {
		super(fragment);
		this.step = step;
	}
	
	@Override
	public void onResult(User user) {
		step.removeOverlay();
	    if (user != null) {
	    	// The credentials are read back from the fields here, so they reflect the form at the
	    	// time of the result, not at the time of the request.
	    	step.username = step.emailField.editText.getText().toString();
	    	step.password = step.passwordField.editText.getText().toString();
	    	// Success needs status 0 and a returned user name equal to the typed email. For
	    	// example, status 0 with a different name falls through to the failure branch.
	    	if(user.getStatus().getCode() == 0 && user.getUserName().equals(step.username)) {
	    		step.showSignupSuccess();
	    		step.userId = user.getEddiUserId();
	    		step.user = user;
	    		((SignupActivity)step.getWizardActivity()).markUserSignedUp();
	    		int currentStep = step.getWizardActivity().getCurrentStep();
    			currentStep++;
    			step.getWizardActivity().setCurrentStep(currentStep);
	    	} else if (user.getStatus().getCode() == 5) {
	    		step.getWizardActivity().showText("User Already exists", false, true);
	    		step.enableNavigation();
	    		step.emailField.editText.selectAll();
	    		step.emailField.editText.requestFocus();
	    	} else {
	    		step.showSignupFailure();
	    		step.enableNavigation();
	    	}
	    } else {
	    	step.showSignupFailure();
	    	step.enableNavigation();
	    }
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {
		step.disableNavigation();
        if(LocationTracker.isListening()) {
            LocationTracker.stopListening();
        }

        User user = new User();

        user.setEmail(step.emailField.editText.getText().toString());
        // The email also serves as the user name, which onResult compares against.
        user.setUserName(step.emailField.editText.getText().toString());
        user.setPassword(step.passwordField.editText.getText().toString());
        // Names are trimmed here, just as hasFirstName and hasLastName trim them before checking.
        user.setFirstName(step.firstNameField.editText.getText().toString().trim());
        user.setLastName(step.lastNameField.editText.getText().toString().trim());
        user.setDeviceId(AppManager.getDeviceIdentifier());

        Location loc = LocationTracker.getBestKnownLocation();
        if (loc != null) {
            user.setLocationLat(loc.getLatitude());
            user.setLocationLong(loc.getLongitude());
        }

		return new ApiLoader<User>(step.getActivity(), new CreateUserLoginRequest(user));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {
	}

}
