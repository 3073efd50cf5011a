/*
 * Collects the phone number for the second signup step. The single phone field is validated by
 * length. The continue listener revalidates it and restarts the activity's phone loader, whose
 * callbacks send the code request and then a profile update using the user stored here. A number
 * supplied by the arguments' user fills in the field and lets the step count as complete without a
 * code being sent.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;

public class SignupStep2Fragment extends WizardStepFragment {
	
	/**
	 * Minimum phone length in raw characters, so formatting characters count too; for example, 10
	 * characters pass and 9 fail.
	 */
	private static final int minLength = 10;
	
	IndicatedTextView phoneIndicator;
	DeletableEditTextField phoneField;
	
	TextView promptText;
	
	View continueButton;
	
	/**
	 * Set by refreshPhoneSubmitted from the latest validation run.
	 */
	boolean phoneSubmitted = false;
	/**
	 * Set when the arguments supply a non-empty cell number; on its own it makes isStepComplete
	 * return true.
	 */
	boolean hasExistingCellNumber = false;
	/**
	 * Filled in by PhoneSubmitLoaderCallbacks and read by the delayed profile update.
	 */
	User user;
	
	public LoaderCallbacks<User> phoneSubmitCallbacks = new PhoneSubmitLoaderCallbacks(this, this);
	LoaderCallbacks<User> phoneUpdateCallbacks = new PhoneUpdateLoaderCallbacks(this, this);
	
	@Override
	protected int getContentView() {
		return R.layout.fragment_signup_step2;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_arrow_r;
	}
	
	@Override
	protected void onInputHandlerCreated(final FieldValidationGroup inputHandler) {
		inputHandler.addField(phoneField, phoneIndicator, new PhoneValidation(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		phoneIndicator = (IndicatedTextView) view.findViewById(R.id.settings_title_phone);
		phoneField = (DeletableEditTextField) view.findViewById(R.id.settings_tv_phone);
		promptText = (TextView) view.findViewById(R.id.settings_tv_signup_please_enter_phone);
		
		continueButton = view.findViewById(R.id.settings_btn_continue);
		continueButton.setOnClickListener(new PhoneContinueListener(this));
		
		Bundle bundle = getArguments();
    	if(bundle != null) {
    		// The field is filled in only for a number that is neither null nor empty; the
    		// greeting uses the user's single name.
    		User user = bundle.getParcelable("com.valrilor.eddiapp.user");
    		if (user != null) {
    			showGreeting(user.getSingleName());
    			String existingCellNumber = user.getCellNumber();
    			if (existingCellNumber != null && existingCellNumber.length() > 0) {
    				hasExistingCellNumber = true;
    				phoneField.editText.setText(existingCellNumber);
    			}
    		}
    	}
    	
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When the activity has a signup user, its name refreshes the greeting on every resume,
		// replacing the greeting built from the arguments.
		User user = ((SignupActivity)getWizardActivity()).getSignupUser();
		if(user != null) {
			showGreeting(user.getSingleName());
		}
	}
	
	final void showSendCodeFailure() {
		getWizardActivity().showMessage(R.string.settings_signup_send_activation_code_fail, false, true);
	}
	
	final void showSendCodeSuccess() {
		getWizardActivity().showMessage(R.string.settings_signup_send_activation_code_success, false, true);
	}

	void refreshPhoneSubmitted() {
		phoneSubmitted = getInputHandler().validateAll();
	}
	
	boolean isPhoneLongEnough(){
        String mobileNo = phoneField.editText.getText().toString();
        return mobileNo.length() >= minLength;
    }

    void showNoPhoneError(){
        getWizardActivity().showMessageById(R.string.settings_profile_no_phone);
    }

	@Override
	public boolean isContentReady() {
		return false;
	}
	
	@Override
	public boolean isStepComplete() {
	    refreshPhoneSubmitted();
		// && binds more tightly than ||. For example, an existing number gives true even when
		// validation fails; otherwise both a valid phone and a sent code are needed.
		return hasExistingCellNumber || phoneSubmitted && ((SignupActivity)getWizardActivity()).isCodeSent();
	}
	
	public void showGreeting(String name){
		// The name is wrapped in bold tags, and the whole string is rendered as HTML.
		String greet = "Hey " + "<b>" + name + "!" + "</b>" + " we are glad you decided to sign up! Please enter your phone number below to complete the process.";
		promptText.setText(Html.fromHtml(greet));
	}
	
	public String getCellNumber(){
		return phoneField.editText.getText().toString();
	}
}
