/*
 * Login form that works either as a dialog or inside a host activity. attemptLogin checks that
 * both fields are filled, stores the values, disables the inputs and starts
 * LoaderLauncher.startLogin with this fragment as the listener. onResult re-enables the inputs,
 * reports the outcome to AuthManager, shows a message and dismisses the form on success. Signup
 * opens with request code 0, and a returned username and password are filled in and logged in
 * automatically.
 */
package com.valrilor.eddiapp.profile;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderLauncher;
import com.valrilor.eddiapp.net.LoginResultListener;
import com.valrilor.eddiapp.wizard.SignupActivity;

public class LoginFragment extends DialogFragment implements LoginResultListener {

	private static final String TAG = LoginFragment.class.getSimpleName();
	EditText usernameField;
	EditText passwordField;
	Button loginButton;
	Button signupButton;

	public static LoginFragment newInstance() {
		
		return new LoginFragment();
		
	}
	
	String username;
	String password;

	/**
	 * Captured in onCreateView and used by dismissLogin to finish the host when the form is not
	 * shown as a dialog.
	 */
	Activity hostActivity;
	
	final void launchSignup() {
		startActivityForResult(new Intent(getActivity(), SignupActivity.class),
				0);
	}
	
	/**
	 * If either field is empty, no request is sent and no message is shown; e.g. username "a" with
	 * an empty password does nothing.
	 */
	final void attemptLogin() {
		if (usernameField.getText().toString().length() > 0
				&& passwordField.getText().toString().length() > 0) {
			username = usernameField.getText().toString(); 
			password = passwordField.getText().toString(); 
			// The inputs stay disabled until onResult calls enableInputs.
			disableInputs();
			
			LoaderLauncher.startLogin(username, password, getActivity(), this); 
		} 
	}
	
	private void disableInputs() {
		usernameField.setEnabled(false);
		passwordField.setEnabled(false);
		loginButton.setEnabled(false);
	}
	
	/**
	 * In dialog mode the username field stays disabled after the first attempt; only the password
	 * and the button come back.
	 */
	private void enableInputs() {
		if (!getShowsDialog()) { //field is only enabled when this view is an activity
			usernameField.setEnabled(true);
		}
		passwordField.setEnabled(true);
		loginButton.setEnabled(true);
	}
	
	private void showLoginSuccess() {
		((AbstractBaseActivity)getActivity()).showMessage(R.string.settings_login_sucess, false, true);
	}
	
	private void showLoginFailure() {
		((AbstractBaseActivity)getActivity()).showMessage(R.string.settings_login_fail, false, true);
	}

	/**
	 * The inputs are re-enabled on both outcomes, and AuthManager hears the result before any
	 * message is shown.
	 */
	@Override
	public void onResult(boolean success) {
		enableInputs();
		AuthManager.onExplicitAuthDone(success);
		if (success) {
			showLoginSuccess();
			dismissLogin();
		} else {
			showLoginFailure();
		}
	}
	
	/**
	 * When the form is not a dialog and hostActivity is null, nothing is closed.
	 */
	public void dismissLogin() {
		if (getShowsDialog() && (getDialog() != null)) {
			getDialog().dismiss();
		} else {
			Log.i(TAG, "Not a dialog, finish the activity: " + this);
			Log.i(TAG,"finish: "+this+" activity: "+hostActivity);
			if (hostActivity != null) {
				hostActivity.finish();
			}
		}
	}

	/**
	 * Request code 0 matches launchSignup. Both extras must be non-null to log in automatically,
	 * and attemptLogin still rejects empty strings.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			String onboardUserName = data.getStringExtra("com.valrilor.eddiapp.username");
			String onboardPassword = data.getStringExtra("com.valrilor.eddiapp.password");
			if (onboardUserName != null && onboardPassword != null) {
				usernameField.setText(onboardUserName);
				passwordField.setText(onboardPassword);
				attemptLogin();
			}
		}
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
	
		View v = inflater.inflate(R.layout.activity_settings_login, container, false);
		hostActivity = getActivity();
 
		usernameField = (EditText) v.findViewById(R.id.settings_tv_username);
		passwordField = (EditText) v.findViewById(R.id.settings_tv_password);

		loginButton = (Button) v.findViewById(R.id.settings_login_loginbtn);
		loginButton.setOnClickListener(new LoginClickListener(this));
		
		// When a user is already logged in, the stored name and password are filled in, but only
		// if both are non-null.
		boolean loggedIn = AuthManager.isLoggedIn();
		if (loggedIn) {
			String userName = AuthManager.getCurrentUser().getUserName();
			String password = AuthManager.getCurrentPassword();
			if ((userName != null) && (password != null)) {
				usernameField.setText(userName);
				passwordField.setText(password);
			}
			
			getShowsDialog();
		}
		
		signupButton = (Button) v.findViewById(R.id.settings_login_signup);
		signupButton.setOnClickListener(new SignupClickListener(this));

        // getDialog is non-null only in dialog mode; setCancelable(false) stops the back key from
        // closing the login dialog.
        if (getDialog() != null) {
            getDialog().setTitle("Login");
			getDialog().setCancelable(false);
        }

        // Layout params exist only when the view was inflated with a non-null container, so the
        // fixed width applies only in that case.
        if (v.getLayoutParams() != null) {
            int width = getResources().getDimensionPixelSize(R.dimen.width_main);
            v.getLayoutParams().width = width;
            v.setLayoutParams(v.getLayoutParams());
        }

        return v;
	}
}
