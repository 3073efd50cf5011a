/*
 * Collects the account details for the first signup step. The five fields are registered with the
 * validation group, each with its own validator. The continue listener validates them and, on
 * success, restarts the signup loader, whose callbacks write the username, password, userId and
 * user back here. Location tracking runs while the step is on screen and no account exists yet.
 * The step is complete only when the form validates and the activity reports the user as signed
 * up.
 */
package com.valrilor.eddiapp.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;

import java.util.regex.Pattern;

public class SignupStep1Fragment extends WizardStepFragment {

	private static final int minLength = 8;
	private static final String emailPatternText = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	private static final Pattern emailPattern = Pattern.compile(emailPatternText);
	/**
	 * Minimum trimmed length for the first and last name, so any name that is not blank passes.
	 */
	private static final int minValue = 1;

	String password;
	String username;
	User user;
	String userId;
	/**
	 * Builds the create-account request and handles its result, writing back into the fields
	 * above.
	 */
	public LoaderCallbacks<User> signupCallbacks = new SignupLoaderCallbacks(this, this);
	/**
	 * Set by validateForm and read by the continue listener and by isStepComplete.
	 */
	boolean formValid = false;

	IndicatedTextView firstNameIndicator;
	IndicatedTextView lastNameIndicator;
	IndicatedTextView emailIndicator;
	IndicatedTextView passwordIndicator;
	IndicatedTextView passwordConfirmIndicator;

	DeletableEditTextField firstNameField;
	DeletableEditTextField lastNameField;
	DeletableEditTextField emailField;
	DeletableEditTextField passwordField;
	DeletableEditTextField passwordConfirmField;

	View continueButton;

	@Override
	protected int getContentView() {
		return R.layout.fragment_signup_step1;
	}

	@Override
	protected int getRepresentationDrawable() {
		return R.drawable.icon_arrow_l;
	}
	
	@Override
	protected void onInputHandlerCreated(final FieldValidationGroup inputHandler) {
		// Each field is paired with its indicator and with a validator that calls back into this
		// fragment.
		inputHandler.addField(firstNameField, firstNameIndicator, new FirstNameValidation(this));
		inputHandler.addField(lastNameField, lastNameIndicator, new LastNameValidation(this));
		inputHandler.addField(emailField, emailIndicator, new EmailValidation(this));
		inputHandler.addField(passwordField, passwordIndicator, new PasswordValidation(this));
		inputHandler.addField(passwordConfirmField, passwordConfirmIndicator, new PasswordConfirmValidation(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		firstNameField = (DeletableEditTextField) view.findViewById(R.id.settings_tv_first_name);
		lastNameField = (DeletableEditTextField) view.findViewById(R.id.settings_tv_last_name);
		emailField = (DeletableEditTextField) view.findViewById(R.id.settings_tv_email);
		passwordField = (DeletableEditTextField) view.findViewById(R.id.settings_tv_password);
		passwordConfirmField = (DeletableEditTextField) view.findViewById(R.id.settings_tv_password_confirm);
		
		firstNameIndicator = (IndicatedTextView) view.findViewById(R.id.settings_signup_first_name);
		lastNameIndicator = (IndicatedTextView) view.findViewById(R.id.settings_signup_last_name);
		emailIndicator = (IndicatedTextView) view.findViewById(R.id.settings_signup_email);
		passwordIndicator = (IndicatedTextView) view.findViewById(R.id.settings_signup_password);
		passwordConfirmIndicator = (IndicatedTextView) view.findViewById(R.id.settings_signup_password_confirm);
		
		continueButton = view.findViewById(R.id.settings_btn_continue);
		
		// Once the account exists, navigation is disabled and the continue button gets no
		// listener, so this view starts no further signup.
		if(((SignupActivity)getWizardActivity()).isUserSignedUp()) {
			disableNavigation();
		} else {
			continueButton.setOnClickListener(new Step1ContinueListener(this));
		}
		
		return view;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 0 is passed on, after which the activity
        // finishes with the same data.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
	public void onPause() {
		super.onPause();
		// Tracking stops whenever the step leaves the screen.
		if(LocationTracker.isListening()) {
			LocationTracker.stopListening();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracking starts only while no account exists yet; the value passed is 1000 * 10 = 10000.
		if(!((SignupActivity)getWizardActivity()).isUserSignedUp()) {
			LocationTracker.startListeningFor(1000 * 10);
		}
	}
	
	void showNoNameError(){
        getWizardActivity().showMessageById(R.string.settings_profile_no_name);
    }

    void showNoEmailError(){
        getWizardActivity().showMessageById(R.string.settings_profile_no_email);
    }

    boolean isPasswordLongEnough() {
        String passwordText = passwordField.editText.getText().toString();
        // Accepts six or more characters: for example, abcdef passes and abcde fails. The same 6
        // is inserted into the length message.
        return passwordText.length() >= 6;
    }

    boolean isPasswordConfirmed() {
        String passwordText = passwordField.editText.getText().toString();
        String confirmText = passwordConfirmField.editText.getText().toString();
        // An empty confirmation always fails, even when the password is empty too.
        return confirmText.length() > 0 && confirmText.equals(passwordText);
    }

    void showPasswordLengthError(){
        // The resource string is used as a format pattern, with 6 as its argument.
        String message = String.format(getResources().getString(R.string.settings_profile_passwords_length), 6);
        getWizardActivity().showTextMessage(message);
    }

    void showPasswordMismatchError(){
        getWizardActivity().showMessageById(R.string.settings_profile_passwords_do_not_match);
    }
    
    void showSignupSuccess(){
        getWizardActivity().showMessage(R.string.settings_signup_success, false, true);
    }
    
    void showSignupFailure(){
        getWizardActivity().showMessage(R.string.settings_signup_fail, false, true);
    }

    boolean hasFirstName(){
        String field = firstNameField.editText.getText().toString().trim();

        return field.length() >= minValue;
    }

    boolean hasLastName(){
        String field = lastNameField.editText.getText().toString().trim();

        return field.length() >= minValue;
    }
    
    boolean isEmailValid() {
        String emailStr = emailField.editText.getText().toString();
        return emailPattern.matcher(emailStr).matches();
    }

    void validateForm() {
        // Caches the group's combined validation result in formValid.
        formValid = getInputHandler().validateAll();
    }

    @Override
    public boolean isContentReady() {
        return false;
    }
	
	public String getPassword() {
		return password;
	}
	
	public String getUsername() {
		return username;
	}
	
	public User getUser(){
		return user;
	}
	
	public String getUserId() {
		return userId;
	}
	
	@Override
	public boolean isStepComplete() {
	    // Revalidates first so that formValid reflects what the fields currently hold.
	    validateForm();
		return formValid && ((SignupActivity)getWizardActivity()).isUserSignedUp();
	}
}
