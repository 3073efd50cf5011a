/*
 * Wizard step for resetting a password with an emailed security code. onCreateView puts three
 * labelled fields into a FieldValidationGroup with validators for the code, the password length
 * and the password match, gives that group to the save button's SubmitClickListener and shows the
 * reset-key message. loginWithNewPassword reports back through onResult. onResult re-enables
 * navigation, passes the outcome to AuthManager and sets RESULT_OK on success.
 */
package com.valrilor.eddiapp.wizard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.IndicatedTextView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.LoaderLauncher;
import com.valrilor.eddiapp.net.LoginResultListener;
import com.valrilor.eddiapp.net.dto.User;

public class ForgotPasswordFragment
        extends WizardStepFragment
        implements LoginResultListener
{
    /**
     * Callbacks for the reset request, given this fragment both as the owner and as the base
     * fragment.
     */
    LoaderCallbacks<User> resetCallback = new ResetPasswordCallback(this, this);
    private IndicatedTextView securityCodeLabel;
    private IndicatedTextView newPasswordLabel;
    private IndicatedTextView confirmPasswordLabel;
    DeletableEditTextField securityCodeField;
    DeletableEditTextField newPasswordField;
    DeletableEditTextField confirmPasswordField;
    private ButtonImageView saveButton;

    @Override
    public void onResult(boolean success) {
        enableNavigation();
        AuthManager.onExplicitAuthDone(success);
        if (success) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Always false, so this step never reports itself as complete.
     */
    public boolean isStepComplete() {
        return false;
    }

    @Override
    public boolean isContentReady() {
        return false;
    }

    public void loginWithNewPassword()
    {
        // Uses the username held statically by SignInWizardFragment and the current text of the
        // new-password field. The result arrives in onResult because this fragment is passed as
        // the listener.
        LoaderLauncher.startLogin(SignInWizardFragment.username, newPasswordField.editText.getText().toString(), getActivity(), this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_forgot_password_wizard;
    }

    @Override
    protected int getRepresentationDrawable() {
        // Returns 0, so the base class's setImageResource call shows no icon.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        this.securityCodeLabel = ((IndicatedTextView)view.findViewById(R.id.forgot_password_itv_security_code));
        this.newPasswordLabel = ((IndicatedTextView)view.findViewById(R.id.forgot_password_itv_new_password));
        this.confirmPasswordLabel = ((IndicatedTextView)view.findViewById(R.id.forgot_password_itv_confirm_password));
        this.securityCodeField = ((DeletableEditTextField)view.findViewById(R.id.forgot_password_dtv_security_code));
        this.newPasswordField = ((DeletableEditTextField)view.findViewById(R.id.forgot_password_dtv_new_password));
        this.confirmPasswordField = ((DeletableEditTextField)view.findViewById(R.id.forgot_password_dtv_confirm_password));
        this.saveButton = ((ButtonImageView)view.findViewById(R.id.ForgotPasswordWizardFragment_btn_savechanges));

        // This group is a new, local instance, separate from the one the base class rebuilds in
        // onResume. Only the save button's listener keeps a reference to it.
        FieldValidationGroup inputHandler = new FieldValidationGroup();
        inputHandler.addField(this.securityCodeField, this.securityCodeLabel, new SecurityCodeValidator(this));
        inputHandler.addField(this.newPasswordField, this.newPasswordLabel, new PasswordLengthValidator(this));
        inputHandler.addField(this.confirmPasswordField, this.confirmPasswordLabel, new PasswordMatchValidator(this));

        this.saveButton.setOnClickListener(new SubmitClickListener(this, inputHandler));
        ((AbstractBaseActivity)getActivity()).showTextMessage("A password reset key has been sent to the email address you provided. Please enter it to reset your password.");
        return view;
    }
}
