/*
 * Runs a signup form with username, password and confirmation fields. submitForm checks that all
 * three are filled and that the passwords match, stores the values, disables input and restarts
 * loader 36. onCreateLoader builds a create-user request from the stored values, and
 * onLoadFinished passes its result to onSignupResult. A successful signup opens ActivateActivity
 * for a result with the credentials and activation details; when that returns RESULT_OK, this
 * activity passes the data back and finishes.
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
import com.valrilor.eddiapp.net.dto.CreateUserLoginRequest;
import com.valrilor.eddiapp.net.dto.User;

public class SignupMockupActivity extends AbstractHeaderActivity implements
		LoaderManager.LoaderCallbacks {

	EditText usernameField, passwordField, confirmField;
	Button loginButton;
	/**
	 * Captured by submitForm and read later by onCreateLoader and onSignupResult, so they must be
	 * set before the loader starts.
	 */
	String username, password, confirmPassword;

	/**
	 * Display rollup for successful signup
	 */
	private void showSignupSuccess() {
		showMessage(R.string.settings_signup_success, false, true);
	}

	/**
	 * Display rollup for failed signup
	 */
	private void showSignupFailure() {
		showMessage(R.string.settings_signup_fail, false, true);
	}

	private void disableInputs() {
		usernameField.setEnabled(false);
		passwordField.setEnabled(false);
		confirmField.setEnabled(false);
		loginButton.setEnabled(false);
	}

	private void enableInputs() {
		usernameField.setEnabled(true);
		passwordField.setEnabled(true);
		confirmField.setEnabled(true);
		loginButton.setEnabled(true);
	}

	/**
	 * Success requires status code 0 and the returned username equal to the one submitted. Code 5
	 * selects and focuses the username field for correction.
	 */
	public void onSignupResult(Loader<User> loader, User dto) {
		if (dto != null) {
			if (dto.getStatus().getCode() == 0
					&& dto.getUserName().equals(this.username)) {
				showSignupSuccess();

				Intent intent = new Intent(this, ActivateActivity.class);
				intent.putExtra("com.valrilor.eddiapp.username", this.username);
				intent.putExtra("com.valrilor.eddiapp.password", this.password);
				intent.putExtra("com.valrilor.eddiapp.activationcode",
						dto.getActivationCode());
				intent.putExtra("com.valrilor.eddiapp.userid", dto.getEddiUserId());

				setResult(RESULT_OK, intent);
				// Request code 0 matches the check in onActivityResult.
				startActivityForResult(intent, 0);
				return;
			}
			if (dto.getStatus().getCode() == 5) {
				showTextMessage("User Already exists");
				usernameField.selectAll();
				usernameField.requestFocus();
			}
		}
		// Reached for a missing result or any unsuccessful signup
		showSignupFailure();
		enableInputs();
	}

	@Override
	public boolean shouldFinishOnFailure() {
		return false;
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_settings_signup;
	}

	@Override
	protected View getDesiredCenterView() {
		return createHeaderTextView(this, "Sign up");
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result leaves this activity open with its inputs as they are.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onBack(View view) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Retrieve all widgets
		usernameField = (EditText) findViewById(R.id.settings_tv_username);
		passwordField = (EditText) findViewById(R.id.settings_tv_password);
		confirmField = (EditText) findViewById(R.id.settings_tv_password_confirm);
		loginButton = (Button) findViewById(R.id.settings_login_loginbtn);

		loginButton.setOnClickListener(new SignupClickListener2(this));
	}

	@Override
	public Loader<User> onCreateLoader(int id, Bundle args) {
		User dto = new User();
		dto.setUserName(username);
		dto.setPassword(password);

		return new ApiLoader<User>(this, new CreateUserLoginRequest(dto));
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		onSignupResult((Loader) loader, (User) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	public void submitForm() {
		// If any field is empty, nothing happens and no message is shown.
		if (usernameField.getText().toString().length() > 0
				&& passwordField.getText().toString().length() > 0
				&& confirmField.getText().toString().length() > 0) {
			username = usernameField.getText().toString();
			password = passwordField.getText().toString();
			confirmPassword = confirmField.getText().toString();

			if (password.equals(confirmPassword)) {
				disableInputs();
				// restartLoader drops any earlier loader with id 36, so each valid submit sends a
				// new request.
				getLoaderManager().restartLoader(36, null, this);
			} else {
				// On a mismatch, the confirmation text is selected so the user can retype it.
				confirmField.selectAll();
				confirmField.requestFocus();
			}
		}
	}
}
