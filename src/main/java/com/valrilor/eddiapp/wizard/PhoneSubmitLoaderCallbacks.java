/*
 * Asks the server to send an activation code to step two's phone number. onCreateLoader locks
 * navigation, copies the typed number into the signup activity's user and keeps that user on the
 * fragment. It then schedules a profile update 100 ms later through PhoneSubmitDelayedRunnable.
 * onResult advances the wizard on status 0; any other result lets the user correct the number.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Loader;
import android.os.Bundle;
import android.os.Handler;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.SendActivationCodeRequest;
import com.valrilor.eddiapp.net.dto.User;

class PhoneSubmitLoaderCallbacks extends LoaderCallbacks<User> {
	
	final SignupStep2Fragment step;
	
	PhoneSubmitLoaderCallbacks (SignupStep2Fragment step, AbstractBaseFragment fragment) {
		super(fragment);
		this.step = step;
	}
	
	@Override
	public void onResult(User user) {
		step.removeOverlay();
	    if (user != null) {
	    	// A non-null result with another status shows the server's message and re-enables
	    	// navigation so the number can be submitted again.
	    	if(user.getStatus().getCode() == 0) {
	    		// The code-sent flag is one of the inputs to step two's isStepComplete.
	    		step.showSendCodeSuccess();
	    		((SignupActivity)step.getWizardActivity()).markCodeSent();
	    		int currentStep = step.getWizardActivity().getCurrentStep();
    			currentStep++;
    			step.getWizardActivity().setCurrentStep(currentStep);
	    	} else {
	    		step.getAbstractBaseActivity().showTextMessage(BaseResponse.getErrorMessage(user));
	    		step.enableNavigation();
	    		step.phoneField.editText.selectAll();
	    		step.phoneField.editText.requestFocus();
	    	}
	    } else {
	    	// A null result shows the generic send failure. As with a bad status, the phone text
	    	// is selected and focused so it can be edited.
	    	step.showSendCodeFailure();
	    	step.enableNavigation();
	    	step.phoneField.editText.selectAll();
	    	step.phoneField.editText.requestFocus();
	    }
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {
		step.disableNavigation();
		step.user = ((SignupActivity)step.getWizardActivity()).getSignupUser();
		// The user must carry the new number before the delayed update runs, because that update
		// sends this same object.
		step.user.setCellNumber(step.phoneField.editText.getText().toString());
		// the profile update with the new number is started shortly after
		new Handler().postDelayed(new PhoneSubmitDelayedRunnable(this), 100);
		return new ApiLoader<User>(step.getActivity(), new SendActivationCodeRequest(step.user));
	}

	@Override
	public void onLoaderReset(Loader<User> loader) {
	}
}
