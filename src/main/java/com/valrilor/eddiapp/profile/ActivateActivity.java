/*
 * Collects a username, password and activation code, sends them as an activation request through
 * an ApiLoader together with the user id from the launching intent, and returns the credentials to
 * the caller on success. onCreate reads the intent extras, prefills and locks any fields that were
 * given, and throws at once if there is no user id. submitForm copies the field text into fields,
 * disables input and restarts loader 33. onCreateLoader builds the request from those copies, and
 * onLoadFinished hands the result to handleSignupResponse, which either finishes with RESULT_OK or
 * re-enables the form.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valrilor.eddiapp.AbstractHeaderActivity;
import com.valrilor.eddiapp.PanelSize;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.ActivateUserRequest;
import com.valrilor.eddiapp.net.dto.User;

public class ActivateActivity extends AbstractHeaderActivity implements LoaderManager.LoaderCallbacks<User> {

	EditText usernameField;
	EditText passwordField;
	EditText activationCodeField;
	Button loginButton;
	
	String username;
	String password;
	String activationCode;
	/**
	 * Required: onCreate throws an Error when the intent has no user id extra.
	 */
	String userId;
	
	private void showSignupSuccess(){
		showMessage(R.string.settings_signup_success, false, true);
	}
	private void showSignupFailure(){
		showMessage(R.string.settings_signup_fail, false, true);
	}
	private void disableInputs(){
		usernameField.setEnabled(false);
		passwordField.setEnabled(false);
		activationCodeField.setEnabled(false);
		loginButton.setEnabled(false);
	}
	
	private void enableInputs(){
		usernameField.setEnabled(true);
		passwordField.setEnabled(true);
		activationCodeField.setEnabled(true);
		loginButton.setEnabled(true);
	}
	
	/**
	 * Success needs a non-null user, status code 0 and a returned user name equal to the one
	 * submitted; any other result, including a null user, shows the failure message and unlocks
	 * the form.
	 */
	public void handleSignupResponse(Loader<User> response, User user){
		if (user != null && user.getStatus().getCode() == 0 && user.getUserName().equals(username)){
			showSignupSuccess();
			Intent data = new Intent();
			// The caller gets the submitted username and password back under the same extra keys
			// that onCreate reads.
			data.putExtra("com.valrilor.eddiapp.username", username);
			data.putExtra("com.valrilor.eddiapp.password", password);
			this.setResult(RESULT_OK, data);
			finish();
		}
		else{
			showSignupFailure();
			// This enables every input again, including fields that onCreate locked because the
			// intent prefilled them.
			enableInputs();
		}
	}

	@Override
	public boolean shouldFinishOnFailure() {
		return false;
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_settings_activate;
	}
	
	@Override
	protected View getDesiredCenterView() {
		return createHeaderTextView(this, "Activate");
	}



	@Override
	protected View getDesiredRightView() {
		return null;
	}



	@Override
	protected PanelSize getHeaderType() {
		return PanelSize.TALL;
	}

	
	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		usernameField = (EditText)findViewById(R.id.settings_tv_username);
		passwordField = (EditText)findViewById(R.id.settings_tv_password);
		activationCodeField = (EditText)findViewById(R.id.settings_tv_activation_code);
		loginButton = (Button)findViewById(R.id.settings_login_loginbtn);
		loginButton.setOnClickListener(new ActivateButtonListener(this));
		String lastUsername = null;
        String lastPassword = null;
        String lastActivation = null;
		Intent i = getIntent();
    	lastUsername = i.getStringExtra("com.valrilor.eddiapp.username");
    	lastPassword = i.getStringExtra("com.valrilor.eddiapp.password");
    	lastActivation = i.getStringExtra("com.valrilor.eddiapp.activationcode");
    	userId = i.getStringExtra("com.valrilor.eddiapp.userid");
    	if (userId == null){
    		throw new Error("NO USER ID");
    	}
    	else{
    		// Each prefilled value is locked, so only the missing values can be typed.
    		if (lastUsername != null){
    			usernameField.setText(lastUsername);
    			usernameField.setEnabled(false);
    		}
    		if (lastPassword != null){
    			passwordField.setText(lastPassword);
    			passwordField.setEnabled(false);
    		}
    		if (lastActivation != null){
    			activationCodeField.setText(lastActivation);
    			activationCodeField.setEnabled(false);
    		}
    	}
	}
	
	
	@Override
	public Loader<User> onCreateLoader(int arg0, Bundle arg1) {
		// The request reads the values captured in submitForm, so they must be set before
		// the loader restarts.
		return new ApiLoader<User>(this, new ActivateUserRequest(userId, username, password, "placeholder", this.activationCode));
	}

	@Override
	public void onLoadFinished(Loader<User> response, User user) {
		handleSignupResponse(response, user);
		
	}
	
	@Override
	public void onLoaderReset(Loader<User> arg0) {
	}
	
	public void submitForm()
	{
		// If any field is empty, the submit does nothing: inputs stay enabled and no request is
		// sent.
		if(usernameField.getText().toString().length()<=0 || passwordField.getText().toString().length()<=0 || activationCodeField.getText().toString().length()<=0)
			return;
		this.username = usernameField.getText().toString();
		this.password = passwordField.getText().toString();
		this.activationCode = activationCodeField.getText().toString();
		disableInputs();
		// restartLoader discards any earlier loader with id 33, so each submit builds a fresh
		// request from the values just captured instead of reusing an old result.
		getLoaderManager().restartLoader(33, null, this);
		return;
	}
}
