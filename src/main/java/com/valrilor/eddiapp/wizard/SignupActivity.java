/*
 * Runs the sign-up wizard. Normally it has four steps; when launched through newIntent it takes an
 * activation path that drops SignupStep1Fragment. The activity is the hub for its steps: it finds
 * step fragments by class through the adapter, passes values between them, tracks the signed-up
 * and code-sent flags, and restarts their loaders. Forward moves need the current step to report
 * itself complete. The flags, and the user once signed up, survive recreation through saved state.
 * A VERIFY_PHONE_FAKE login method starts the wizard at SignupStep3Fragment.
 */
package com.valrilor.eddiapp.wizard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.User;

public class SignupActivity extends WizardActivity {

    public static final String EXTRA_USER = "com.valrilor.eddiapp.user";
    /**
     * The signed-up and code-sent keys appear only in saved state. EXTRA_USER serves both the
     * launch intent and saved state.
     */
    private static final String EXTRA_USER_SIGNED_UP = "com.valrilor.eddiapp.user_signed_up";
    private static final String EXTRA_USER_SENT_CODE = "com.valrilor.eddiapp.user_sent_code";
    private static final String EXTRA_ACTIVATE = "com.valrilor.eddiapp.activate";

    /**
     * Changes the caller's user by setting its password before putting it in the intent. It also
     * sets the activate flag, which makes onCreate choose activationStepClasses.
     */
    public static Intent newIntent(Context context, User user, String password, RequestType loginMethod) {
        user.setPassword(password);
        Intent intent = new Intent(context, SignupActivity.class);
        intent.putExtra(EXTRA_USER, user);
        intent.putExtra(EXTRA_ACTIVATE, true);
        intent.putExtra(SigninWizardActivity.EXTRA_LOGIN_METHOD, loginMethod);
        return intent;
    }

    private final String[] allStepClasses = {
            SignupStep1Fragment.class.getName(),
            SignupStep2Fragment.class.getName(),
            SignupStep3Fragment.class.getName(),
            UniquePhoneFragment.class.getName()
    };

    private final String[] activationStepClasses = {
            SignupStep2Fragment.class.getName(),
            SignupStep3Fragment.class.getName(),
            UniquePhoneFragment.class.getName()
    };
    /**
     * Replaced by activationStepClasses in onCreate before super.onCreate reads it through
     * getContentClassNames.
     */
    private String[] currentStepClasses = allStepClasses;
    /**
     * Every slot holds the same launch-extras bundle. It stays null when the intent has no extras,
     * as when SignupClickListener launches this activity, and the steps then get no arguments.
     */
    private Bundle[] stepArgs;
    private boolean userSignedUp = false;
    private boolean codeSent = false;
    private User user = null;
    private RequestType loginMethod;

    public boolean isUserSignedUp() {
        return userSignedUp;
    }

    /**
     * Needs getSignupUser() to return non-null and the step-2 fragment to be in the adapter.
     */
    public void markUserSignedUp() {
        userSignedUp = true;
        SignupStep2Fragment signUp2Frag = getAdapter().findStepByClass(SignupStep2Fragment.class);
        // onResume shows the same greeting again after recreation if a user was restored.
        signUp2Frag.showGreeting(getSignupUser().getSingleName());
    }

    public void markCodeSent() {
        codeSent = true;
        SignupStep3Fragment signUp3Frag = getAdapter().findStepByClass(SignupStep3Fragment.class);
        // Same pattern as markUserSignedUp, applied to the step-3 prompt. getSignupUser must
        // return non-null here too.
        signUp3Frag.showPrompt(getSignupUser().getSingleName());
    }

    public boolean isCodeSent() {
        return codeSent;
    }

    @Override
    public boolean shouldFinishOnFailure() {
        return false;
    }

    @Override
    public boolean canMoveTo(int oldStep, int newStep) {
        // Backward moves are always allowed. Going forward is allowed only from a step that
        // reports itself complete.
        if (oldStep > newStep)
            return true;

        boolean stepComplete = getAdapter().getOrCreateStep(oldStep).isStepComplete();
        return stepComplete;
    }

    /**
     * On the activation path SignupStep1Fragment is not among the steps, so getPassword,
     * getEddiUserId and getUsername look up a class the adapter was not given.
     */
    public String getActivationCode() {
        return getAdapter().findStepByClass(SignupStep3Fragment.class).getActivationCode();
    }

    public String getCellNumber() {
        return getAdapter().findStepByClass(SignupStep2Fragment.class).getCellNumber();
    }

    @Override
    public String[] getContentClassNames() {
        return currentStepClasses;
    }

    @Override
    protected View getDesiredCenterView() {
        return createHeaderTextView(this, "SIGN UP");
    }

    public String getPassword() {
        return getAdapter().findStepByClass(SignupStep1Fragment.class).getPassword();
    }

    @Override
    public Bundle[] getStepArguments() {
        return stepArgs;
    }

    public User getSignupUser() {
        // a cached user wins
        if (user != null) {
            return user;
        }

        // then a user passed in with the intent
        if (getIntent().getExtras() != null) {
            // This local shadows the user field. The intent's user is returned but not cached, so
            // each call reads the extras again.
            User user = getIntent().getExtras().getParcelable(EXTRA_USER);
            if (user != null) {
                return user;
            }
        }

        // otherwise read it from the first step's form
        return getAdapter().findStepByClass(SignupStep1Fragment.class).getUser();
    }

    public String getEddiUserId() {
        return getAdapter().findStepByClass(SignupStep1Fragment.class).getUserId();
    }

    public String getUsername() {
        String username = getAdapter().findStepByClass(SignupStep1Fragment.class).getUsername();
        return username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate so the cached user is ready for getSignupUser and onResume.
        if (savedInstanceState != null) {
            userSignedUp = savedInstanceState.getBoolean(EXTRA_USER_SIGNED_UP);
            codeSent = savedInstanceState.getBoolean(EXTRA_USER_SENT_CODE);
            // Present only if the user had signed up before the state was saved, as
            // onSaveInstanceState writes it only in that case.
            user = savedInstanceState.getParcelable(EXTRA_USER);
        }

        Bundle args = getIntent().getExtras();
        if (args != null) {
            loginMethod = (RequestType) args.getSerializable(SigninWizardActivity.EXTRA_LOGIN_METHOD);
            // Only newIntent sets this flag; without it the full four-step list stays.
            boolean activate = args.getBoolean(EXTRA_ACTIVATE, false);
            if (activate) {
                currentStepClasses = activationStepClasses;
            }
            // Sized to the chosen step list, so it must come after the swap above.
            stepArgs = new Bundle[currentStepClasses.length];
            for (int i = 0; i < currentStepClasses.length; i++) {
                stepArgs[i] = args;
            }
        }

        super.onCreate(savedInstanceState);

        // Comes after super.onCreate so getStepIndex can use the loaded classes. The index is 2 on
        // the full list and 1 on the activation list. It also overrides any page restored from
        // saved state, and WizardActivity.onResume applies it.
        if (loginMethod == RequestType.VERIFY_PHONE_FAKE) {
            setStartStep(getStepIndex(SignupStep3Fragment.class));
        }

        // Must follow super.onCreate, which assigns the static icon this hides.
        setHeaderIconVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (user != null) {
            // The user field is non-null only after a restore, so this brings back the greeting
            // and prompt that markUserSignedUp and markCodeSent had shown.
            getAdapter().findStepByClass(SignupStep2Fragment.class).showGreeting(user.getSingleName());
            getAdapter().findStepByClass(SignupStep3Fragment.class).showPrompt(user.getSingleName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_USER_SENT_CODE, codeSent);
        outState.putBoolean(EXTRA_USER_SIGNED_UP, userSignedUp);
        // once signed up, keep the user across recreation
        if (userSignedUp) {
            // Resolves from the cached user, then the intent, then the step-1 form, in that order.
            User user = getSignupUser();
            if (user != null) {
                outState.putParcelable(EXTRA_USER, user);
            }
        }
    }

    public void setUniquePhone(String phone) {
        getAdapter().findStepByClass(UniquePhoneFragment.class).setUniquePhone(phone);
    }

    public void setUniquePhoneActivationCode(String code) {
        getAdapter().findStepByClass(UniquePhoneFragment.class).setUniquePhoneActivationCode(code);
    }

    public void restartSignupLoader() {
        // restartLoader discards any earlier loader with id 36 and starts a new one, using the
        // step-1 fragment's signupCallbacks.
        getLoaderManager().restartLoader(36, null,
                getAdapter().findStepByClass(SignupStep1Fragment.class).signupCallbacks);
    }

    public void restartPhoneLoader() {
        // Same as restartSignupLoader, with loader id 55 and the step-2 fragment's
        // phoneSubmitCallbacks.
        getLoaderManager().restartLoader(55, null,
                getAdapter().findStepByClass(SignupStep2Fragment.class).phoneSubmitCallbacks);
    }
}
