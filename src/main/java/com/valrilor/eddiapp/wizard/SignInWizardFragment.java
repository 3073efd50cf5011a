/*
 * Wizard step for signing in with an email and a password. onCreateView finds the views, wires the
 * button and editor listeners, registers both fields in a fresh validation group, and reads
 * optional arguments for a message, username locking and the login method. submitLogin starts the
 * login through LoaderLauncher when both fields hold text, clearing the overlay and disabling
 * navigation. onResult removes the overlay, re-enables navigation, reports to AuthManager and
 * shows success or failure. onActivityResult takes a username and password returned by another
 * screen and submits them at once.
 */
package com.valrilor.eddiapp.wizard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.LoaderLauncher;
import com.valrilor.eddiapp.net.LoginResultListener;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.User;

import java.util.regex.Pattern;

public class SignInWizardFragment extends WizardStepFragment implements LoginResultListener {

	// Key for optional message.
	private static final String MESSAGE_KEY = "com.valrilor.eddiapp.signin.message";

	// Key for optional username locking flag.
	private static final String LOCK_USERNAME_KEY = "com.valrilor.eddiapp.signin.lock_username";

	// Email address validation pattern.
	private static final String EMAIL_PATTERN_TEXT = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Before the @ it accepts dot-separated segments of letters, digits, underscore and hyphen.
	 * After it come dot-separated alphanumeric labels ending in a letters-only label of two or
	 * more characters.
	 */
	static final Pattern EMAIL_PATTERN = Pattern.compile(EMAIL_PATTERN_TEXT);

	private DeletableEditTextField emailInput;
	private DeletableEditTextField passwordInput;

	private IndicatedTextView emailIndicator;
	private IndicatedTextView passwordIndicator;

	EditText emailField;
	EditText passwordField;

	private ButtonImageView signInButton;
	private ButtonImageView signUpButton;
	private ButtonImageView forgotPasswordButton;

	private TextView messageView;
	private String email;
	private String password;
	private RequestType loginMethod;

	private FieldValidationGroup validationGroup = new FieldValidationGroup();
	/**
	 * Static, so one value is shared by every instance; ResetPasswordCallback reads it both for
	 * the reset request and for the extras it returns.
	 */
	public static String username;

	LoaderCallbacks<User> resultCallback = new ResetRequestCallbacks(this, this);

	/**
	 * The message and lock flag only take effect in onCreateView when a user is already logged in,
	 * while the login method is always read back.
	 */
	public static Bundle createArguments(Context context, String message, boolean lockUsername, RequestType method) {

		Bundle args = new Bundle();
		args.putString(MESSAGE_KEY, message);
		args.putBoolean(LOCK_USERNAME_KEY, lockUsername);
		args.putSerializable("login.method", method);
		return args;
	}

	private void showLoginSuccess() {
		((AbstractBaseActivity) this.getActivity()).showMessage(R.string.settings_login_sucess, true, true);

	}

	private void showLoginFailure() {
		((AbstractBaseActivity) this.getActivity()).showMessage(R.string.settings_login_fail, false, true);
	}

	/**
	 * Ends the login started by submitLogin, undoing its overlay and navigation changes before
	 * AuthManager is told the outcome and a message is shown.
	 */
	@Override
	public void onResult(boolean success) {

		// Remove overlay.
		this.removeOverlay();
		this.enableNavigation();

		AuthManager.onExplicitAuthDone(success);

		// Explicit auth finished, now show success or failure.
		if (success) {

			// Set the result to success.
			this.getActivity().setResult(Activity.RESULT_OK);
			this.showLoginSuccess();

		} else {
			this.showLoginFailure();
		}

	}

	@Override
	public boolean isContentReady() {

		return false;
	}

	/**
	 * addField wraps each pair in a FieldEntry whose constructor attaches a text watcher and click
	 * listener and validates at once, so both views must already be found.
	 */
	public void registerValidatedFields() {
		// Setup email validation group.
		validationGroup.addField(emailInput, emailIndicator, new EmailValidator(this));
		validationGroup.addField(passwordInput, passwordIndicator, new NonEmptyValidator(this));
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_signin_wizard;
	}

	@Override
	protected int getRepresentationDrawable() {
		return 0;
	}

	/**
	 * The buttons and passwordField must be assigned first, as onCreateView does before calling
	 * this.
	 */
	public void attachListeners() {

		signInButton.setOnClickListener(new NextClickListener(this));
		passwordField.setOnEditorActionListener(new EditorDoneListener(this));

		signUpButton.setOnClickListener(new SignupClickListener(this));
		forgotPasswordButton.setOnClickListener(new ResetClickListener(this));
	}

	/**
	 * Does nothing when either field is empty. Otherwise the text is copied into email and
	 * password before the login starts.
	 */
	public void submitLogin() {

		// Ensure e-mail and password fields not empty.
		if (emailField.getText().toString().length() > 0 && passwordField.getText().toString().length() > 0) {

			email = emailField.getText().toString();
			password = passwordField.getText().toString();

			// The overlay cleared here is removed again in onResult when the login finishes.
			this.clearOverlay();

			// Start login process.
			LoaderLauncher.startLogin(email, password, this.getActivity(), this, this.loginMethod);

			// Block navigation buttons.
			this.disableNavigation();
		}
	}

	@Override
	public boolean isStepComplete() {

		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK from request code 52 or 63 is handled; other results are ignored.
		if ((requestCode == 52 && resultCode == Activity.RESULT_OK)
				|| (requestCode == 63 && resultCode == Activity.RESULT_OK)) {

			String userName = data.getStringExtra("com.valrilor.eddiapp.username");
			String password = data.getStringExtra("com.valrilor.eddiapp.password");

			// Both extras must be present. An empty string in either still stops inside
			// submitLogin's non-empty check.
			if (userName != null && password != null) {
				this.emailField.setText(userName);
				this.passwordField.setText(password);
				this.submitLogin();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Call super.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		this.signInButton = (ButtonImageView) view.findViewById(R.id.signin_wizard_fragment_signIn_button_ID);
		this.signUpButton = (ButtonImageView) view.findViewById(R.id.signin_wizard_fragment_signUp_button_ID);
		this.forgotPasswordButton = (ButtonImageView) view.findViewById(R.id.signin_wizard_fragment_forgot_password_button_ID);

		this.messageView = (TextView) view.findViewById(R.id.signin_wizard_tv_message);

		this.emailIndicator = (IndicatedTextView) view.findViewById(R.id.signin_wizard_fragment_email_indicatedView);
		this.emailInput = (DeletableEditTextField) view.findViewById(R.id.signin_wizard_fragment_email_editText_ID);

		this.passwordIndicator = (IndicatedTextView) view.findViewById(R.id.signin_wizard_fragment_password_indicatedView);
		this.passwordInput = (DeletableEditTextField) view.findViewById(R.id.signin_wizard_fragment_password_editText_ID);

		// The inner EditText views are kept for reading text and for the editor listener.
		this.emailField = emailInput.editText;
		this.passwordField = passwordInput.editText;

		this.attachListeners();
		// A fresh group replaces the old one before registering, so a recreated view does not keep
		// entries bound to the previous views.
		this.validationGroup = new FieldValidationGroup();
		this.registerValidatedFields();

		// Get the arguments.
		Bundle args = this.getArguments();
		// Without arguments loginMethod stays null and is passed to LoaderLauncher as it is.
		if (args != null) {
			// Only applies when a user is already logged in.
			if (AuthManager.isLoggedIn()) {
				// Check if the username should be locked.
				if (args.getBoolean(LOCK_USERNAME_KEY, false)) {
					// Lock the username.
					emailInput.setEnabled(false);
				}

				// Set the message that should be displayed.
				String message = args.getString(MESSAGE_KEY);
				if (message != null) {
					this.messageView.setText(message);
				}
			}

			// Get the value of loginMethod
			this.loginMethod = (RequestType) args.getSerializable("login.method");
		}

		return view;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Nothing changes when no user is logged in.
		if (AuthManager.isLoggedIn()) {

			if (this.emailField.getText().toString() != "") {

				String userName = AuthManager.getCurrentUser().getUserName();

				// A null user name leaves the email text unchanged and focus stays where it was.
				if (userName != null) {
					this.emailField.setText(userName);
					this.passwordField.requestFocus();
				}
			} else {
				this.passwordField.requestFocus();
			}

		}
	}
}
