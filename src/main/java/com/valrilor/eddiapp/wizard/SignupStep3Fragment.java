/*
 * Collects the activation code and the terms acceptance for the last signup step. The complete
 * button starts disabled and is enabled by checking the terms box or by enableNavigation. Its
 * listener starts the activation loader only when a code has been entered and the terms are
 * checked. ActivationLoaderCallbacks fills in the credential fields here when it builds the
 * request, and it sets activationCompleted on status 41; that flag is what isStepComplete reports.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;

public class SignupStep3Fragment extends WizardStepFragment {
	
	boolean activationCompleted = false;
	/**
	 * Used by the complete listener; these callbacks write the fields below before sending and
	 * read them when the result arrives.
	 */
	LoaderCallbacks<User> activationCallbacks = new ActivationLoaderCallbacks(this, this);
	
	IndicatedTextView codeIndicator;
	DeletableEditTextField codeField;
	
	TextView promptText;
	
	View completeButton;
	
	CheckBox termsCheckBox;
	/**
	 * Taken from the arguments; when it is set, the activation request uses its id, name and
	 * password instead of the activity's.
	 */
	User user;
	/**
	 * This and the following strings are written by ActivationLoaderCallbacks.onCreateLoader
	 * before each request.
	 */
	String cellNumber;
	String userId;
	String username;
	String password;
	String activationCode;
	
	@Override
	protected int getContentView() {
		return R.layout.fragment_signup_step3;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_listings_check;
	}
	
	@Override
	protected void onInputHandlerCreated(final FieldValidationGroup inputHandler) {
		inputHandler.addField(codeField, codeIndicator, new ActivationCodeValidation(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		codeIndicator = (IndicatedTextView) view.findViewById(R.id.settings_title_activation_code);
		codeField = (DeletableEditTextField) view.findViewById(R.id.settings_tv_code);
		promptText = (TextView) view.findViewById(R.id.settings_tv_signup_please_enter_code);
		
		completeButton = view.findViewById(R.id.settings_btn_complete);
		// Starts disabled, so nothing can be sent until the terms box is checked or navigation is
		// re-enabled.
		completeButton.setEnabled(false);
		termsCheckBox = (CheckBox)view.findViewById(R.id.fragment_signup_step3_termsandconditions_checkbox_ID);
		termsCheckBox.setOnClickListener(new TermsCheckListener(this));
		completeButton.setOnClickListener(new ActivationContinueListener(this));
		
		Bundle bundle = getArguments();
    	if(bundle != null) {
    		User user = bundle.getParcelable("com.valrilor.eddiapp.user");
    		if(user != null) {
    			showPrompt(user.getSingleName());
    			this.user = user;
    		}
    	}
    	
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		User user = ((SignupActivity)getWizardActivity()).getSignupUser();
		if(user != null) {
			showPrompt(user.getSingleName());
		}
	}

	boolean isFormComplete() {
		return hasActivationCode() && termsCheckBox.isChecked();
	}

	void showCodeError(){
        getWizardActivity().showMessage(R.string.settings_signup_error_code, false, true);
    }
	
	void showActivationSuccess(){
        getWizardActivity().showMessage(R.string.settings_signup_success, true, true);
    }
	
	void showActivationFailure(){
        getWizardActivity().showMessage(R.string.settings_signup_fail, false, true);
    }
	
	boolean hasActivationCode() {
		return codeField.editText.getText().toString().length() > 0;
	}

	@Override
	public boolean isContentReady() {
		return false;
	}
	
	public void showPrompt(String name){
		// The resource string is a format pattern that receives the user's single name.
		String greet = String.format(getResources().getString(R.string.settings_signup_please_enter_code), name);
		promptText.setText(greet);
	}

	@Override
	protected void enableNavigation() {
		super.enableNavigation();
		// Keeps the complete button in step with navigation, for example when a failed activation
		// re-enables it.
		completeButton.setEnabled(true);
	}

	@Override
	protected void disableNavigation() {
		super.disableNavigation();
		completeButton.setEnabled(false);
	}

	public String getActivationCode(){
		return codeField.editText.getText().toString();
	}
	
	@Override
	public boolean isStepComplete() {
		// In the shown code, only an activation result with status 41 sets this flag.
		return activationCompleted;
	}
}
