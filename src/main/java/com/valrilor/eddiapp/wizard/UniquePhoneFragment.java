/*
 * Signup step that shows a unique phone number and requires agreement to deactivate an existing
 * account before activation. onCreateView reads an optional User from the arguments and starts
 * with the complete button disabled. It wires that button to CompleteClickListener and the
 * checkbox to TosCheckListener. setUniquePhone and setUniquePhoneActivationCode supply the values
 * that UniquePhoneSignupCallback sends. The step counts as complete only after the complete button
 * sets deactivateExisting.
 */
package com.valrilor.eddiapp.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.views.FontTextView;

public class UniquePhoneFragment extends WizardStepFragment {

    String activationCode;

    boolean deactivateExisting;

    /**
     * Optional user taken from the arguments. When it is set, the signup callback takes the
     * credentials from it rather than from the SignupActivity.
     */
    User user;

    FontTextView uniquePhoneText;
    View completeButton;
    CheckBox secondStepCheckbox;
    /**
     * userId, username and password are written by the signup callback when its loader is created.
     * They are read back when the result is checked.
     */
    String userId;
    String username;
    String password;
    String new_user_uniquePhone;
    LoaderCallbacks<User> signupCallback = new UniquePhoneSignupCallback(this, this);

    private void showSignupErrorCode() {
        getWizardActivity().showResultMessage(R.string.settings_signup_error_code, false, true);
    }

    /**
     * Package-visible, unlike the fail and error-code variants, because UniquePhoneSignupCallback
     * calls it on success.
     */
    final void showSignupSuccess() {
        getWizardActivity().showResultMessage(R.string.settings_signup_success, true, true);
    }

    private void showSignupFail() {
        getWizardActivity().showResultMessage(R.string.settings_signup_fail, false, true);
    }

    protected int getContentView() {
        return R.layout.fragment_signup_unique_phone;
    }

    protected int getRepresentationDrawable() {
        return R.drawable.icon_listings_check;
    }

    public boolean isStepComplete() {
        return this.deactivateExisting;
    }

    /**
     * The complete button is switched together with the base class's input group.
     */
    @Override
    protected void disableNavigation() {
        super.disableNavigation();
        this.completeButton.setEnabled(false);
    }

    @Override
    protected void enableNavigation() {
        super.enableNavigation();
        this.completeButton.setEnabled(true);
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        this.uniquePhoneText = (FontTextView)view.findViewById(R.id.unique_phone);
        this.secondStepCheckbox = (CheckBox)view.findViewById(R.id.unique_phone_tos_checkbox);
        this.completeButton = (View)view.findViewById(R.id.button_unique_phone_completed);


        Bundle args = this.getArguments();
        if (args != null) {
            User possibleUser = (User)args.getParcelable("com.valrilor.eddiapp.user");

            if (possibleUser != null) {
                this.user = possibleUser;
            }
        }
        // Starts disabled. TosCheckListener enables it only while the checkbox is ticked.
        this.completeButton.setEnabled(false);

        this.completeButton.setOnClickListener(new CompleteClickListener(this));
        this.secondStepCheckbox.setOnClickListener(new TosCheckListener(this));

        return view;
    }

    /**
     * Must run after onCreateView, because it writes to the text view looked up there.
     */
    public void setUniquePhone(String uniquePhone) {
        this.new_user_uniquePhone = uniquePhone;
        this.uniquePhoneText.setText(uniquePhone);
    }

    public void setUniquePhoneActivationCode(String code) {
        this.activationCode = code;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
