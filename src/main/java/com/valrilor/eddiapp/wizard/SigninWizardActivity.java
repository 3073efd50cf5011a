/*
 * Hosts sign-in as a one-step wizard showing SignInWizardFragment, launched by intents that can
 * carry an error message and a login method. onCreate reads both extras before super.onCreate,
 * because WizardActivity.onCreate calls getStepArguments, which uses loginMethod. When a user is
 * already logged in, the step gets arguments for a password confirmation; otherwise it gets no
 * bundle. Results for request code 52 are forwarded to the sign-in fragment.
 */
package com.valrilor.eddiapp.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthLevel;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.util.AppManager;

public class SigninWizardActivity extends WizardActivity {

    /**
     * Key for a RequestType extra. SignupActivity reads and writes the same key.
     */
    public static final String EXTRA_LOGIN_METHOD = "login.method";
    private static final String EXTRA_ERROR_MESSAGE = "login.error.message";
    private static boolean errorShown = false;

    /**
     * Builds the message from the enum names: a method named A with a level named B gives "A: B
     * expired". The method is also passed on as the login method.
     */
    public static final Intent newExpiredIntent(RequestType method, AuthLevel level) {
        Intent intent = new Intent(AppManager.getContext(), SigninWizardActivity.class);
        String errorMessage = String.format("%s: %s expired", method.name(), level.name());

        intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        intent.putExtra(SigninWizardActivity.EXTRA_LOGIN_METHOD, method);
        return intent;
    }

    /**
     * Carries only the message, so onCreate reads loginMethod as null, because getSerializable
     * returns null for a missing key.
     */
    public static final Intent newErrorIntent(String errorMessage) {
        Intent intent = new Intent(AppManager.getContext(), SigninWizardActivity.class);

        intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        return intent;
    }

    private String errorMessage;
    private RequestType loginMethod;
    private String[] stepClasses = {SignInWizardFragment.class.getName()};

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public boolean canMoveTo(int oldStep, int newStep) {
        return false;
    }

    @Override
    public String[] getContentClassNames() {
        return stepClasses;
    }

    @Override
    protected View getDesiredCenterView() {
        TextView textView = (TextView) View.inflate(this, R.layout.inflatable_header_textview, null);

        if (errorMessage != null && errorShown) {
            textView.setText(errorMessage);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_smaller));
        } else {
            // A user who is already logged in reaches this screen to re-enter a password, which
            // matches the confirm arguments built in getStepArguments.
            if (!AuthManager.isLoggedIn()) {
                textView.setText("SIGN IN");
            } else {
                textView.setText("CONFIRM PASSWORD");
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_large));
        }
        return textView;
    }

    @Override
    public Bundle[] getStepArguments() {
        // One slot per step. It stays null when logged out, and createStepFragment skips null
        // bundles, so the step then receives no arguments.
        Bundle[] stepArguments = new Bundle[1];

        if (AuthManager.isLoggedIn()) {
            stepArguments[0] = SignInWizardFragment.createArguments(this, "Please enter your password to continue.", true, loginMethod);
        }

        return stepArguments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 52 is the request code SignupClickListener uses to open SignupActivity from the sign-in
        // fragment. The result is handed to that fragment, which is found through the adapter.
        if (requestCode == 52) {
            SignInWizardFragment signIn = getAdapter().findStepByClass(SignInWizardFragment.class);
            signIn.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() is dereferenced directly, so every launching intent must carry extras. Both
        // factory methods add at least the message.
        String errorMessage = getIntent().getExtras().getString(EXTRA_ERROR_MESSAGE);
        if (errorMessage != null) {
            this.errorMessage = errorMessage;
        }

        // Must be set before super.onCreate, since WizardActivity.onCreate calls getStepArguments,
        // and that passes loginMethod to the step.
        this.loginMethod = (RequestType) getIntent().getExtras().getSerializable(EXTRA_LOGIN_METHOD);

        super.onCreate(savedInstanceState);
        // Defaults the result to cancelled, so leaving without completing sign-in reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        // Uses the static header icon that WizardActivity.onCreate assigns, so this must follow
        // super.onCreate.
        setHeaderIconVisible(false);
    }
}
