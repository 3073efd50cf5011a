/*
 * Lets the signed-in user change their password through three text fields and a save button. The
 * button's ChangePasswordClickListener calls onSaveClicked. That method checks that the new and
 * confirm entries match and are at least six characters, then asks AuthManager.checkAuth for
 * request code 5. onAuthorized then starts the loader behind ChangePasswordLoaderCallbacks, which
 * sends the request and reports the outcome through showChangesSaved or onPasswordChangeFailed.
 */
package com.valrilor.eddiapp.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Status;

public class ChangePasswordFragment extends AbstractBaseFragment implements
		RequestCallback {

    EditText currentPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;
	/**
	 * Built at construction with this fragment as both its target and its request callback.
	 */
	private LoaderCallbacks<Status> callbacks = new ChangePasswordLoaderCallbacks(this, this);

	final void showChangesSaved() {
		((AbstractBaseActivity) getActivity()).showMessage(R.string.settings_profile_changes_saved, false, true);
	}

	final void onPasswordChangeFailed() {
		((AbstractBaseActivity) getActivity()).showMessage(
				R.string.settings_profile_changes_notsaved, false, true);
	}

	private void showMismatchError() {
		((AbstractBaseActivity) getActivity()).showMessageById(R.string.settings_profile_passwords_do_not_match);
	}

	/**
	 * Formats the minimum length 6 into the message. The value must match the 6 used in
	 * passwordsValid and onSaveClicked.
	 */
	private void showLengthError() {
		((AbstractBaseActivity) getActivity()).showTextMessage(String.format(getResources().getString(R.string.settings_profile_passwords_length), 6));
	}

	public void onSaveClicked(View v) {
		String password1 = newPasswordField.getText().toString();
		String password2 = confirmPasswordField.getText().toString();
		if (passwordsValid(password1, password2)) {
			clearOverlay();
			AuthManager.checkAuth(
					5,
					RequestType.CHANGE_PASSWORD, false,
					this, getActivity());
		} else {
			// The mismatch check runs first. So "abcdef" against "abcdeg" reports a mismatch,
			// while "abc12" entered twice is equal and reports the length error.
			if (!password1.equals(password2))
				showMismatchError();
			else if (password1.length() < 6
					|| password2.length() < 6)
				showLengthError();
			// Both error cases end here, so the user can retype the confirmation at once.
			confirmPasswordField.selectAll();
			confirmPasswordField.requestFocus();
		}
	}

    @Override
    public boolean isContentReady() {
        return false;
    }

    /**
     * For example, "secret1" twice passes, while "secret" against "secreT" fails. Because the two
     * strings must be equal, the two length checks always agree.
     */
    public boolean passwordsValid(String password1, String password2) {
		return password1.equals(password2)
                && password1.length() >= 6
                && password2.length() >= 6;
	}

	@Override
	public void onAuthorized(int requestCode) {
		// Only request code 5 is handled, the same code onSaveClicked passes to checkAuth.
		switch (requestCode) {
			case 5:
				clearOverlay();
                // When restartLoader2 reports false, the overlay is removed here. Otherwise
                // ChangePasswordLoaderCallbacks.onResult removes it.
                if (!restartLoader2(5, null, callbacks))
                    removeOverlay();
				break;
		}
	}

	@Override
	public void onAuthFailed(int requestCode) {
		
	}

	protected int getContentView() {
		return R.layout.activity_settings_change_password;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        currentPasswordField = (EditText) view.findViewById(R.id.settings_tv_password_current);
        newPasswordField = (EditText) view.findViewById(R.id.settings_tv_password_new);
        confirmPasswordField = (EditText) view.findViewById(R.id.settings_tv_password_confirm);
        view.findViewById(R.id.settings_btn_savechanges).setOnClickListener(new ChangePasswordClickListener(this));
        // Both containers are given the width_main width. setLayoutParams re-applies the edited
        // params so the new width takes effect on the next layout.
        int width = getResources().getDimensionPixelSize(R.dimen.width_main);
        View container2 = (View) view.findViewById(R.id.content_container);
        container2.getLayoutParams().width = (width);
        container2.setLayoutParams(container2.getLayoutParams());
        View container1 = (View) view.findViewById(R.id.save_button_container);
        container1.getLayoutParams().width = (width);
        container1.setLayoutParams(container1.getLayoutParams());
        // Adding a listener to a ViewTreeObserver that is no longer alive throws, hence the
        // isAlive check. The listener sets the scroll view's weight back to 1 once the window and
        // root view heights differ by 100 pixels or less.
        ViewTreeObserver observer = view.getViewTreeObserver();
        if(observer.isAlive())
            observer.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, view));
		return view;
	}
}
