/*
 * Tests the sign-in gate under Robolectric with real requests to the server replacement. It covers
 * opening the gate from Home's profile action, a failed log-in, and AuthManager's password
 * confirmation for explicit requests. It also covers an unactivated account sent through
 * SignupActivity. Results between activities are passed by hand with receiveResult, and the
 * logged-in user is dropped after each test.
 */
package com.valrilor.eddiapp.wizard;

import static com.valrilor.eddiapp.wizard.Screens.assertMessage;
import static com.valrilor.eddiapp.wizard.Screens.assertShows;
import static com.valrilor.eddiapp.wizard.Screens.open;
import static com.valrilor.eddiapp.wizard.Screens.tap;
import static com.valrilor.eddiapp.wizard.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.CreateUserLoginRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.profile.ProfileActivity;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SignInWizardTest {
    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    /**
     * The gate counts as open once its email field exists.
     */
    private static SigninWizardActivity openGate(Intent gate) {
        return open(SigninWizardActivity.class, gate, R.id.signin_wizard_fragment_email_editText_ID).get();
    }

    /**
     * Types both fields and taps the sign-in button. The log-in then runs on a background loader,
     * so callers wait through assertMessage or Wait.until.
     */
    private static void signIn(SigninWizardActivity signin, String userName, String password) {
        type(signin, R.id.signin_wizard_fragment_email_editText_ID, userName);
        type(signin, R.id.signin_wizard_fragment_password_editText_ID, password);
        tap(signin, R.id.signin_wizard_fragment_signIn_button_ID);
    }

    @Test
    public void logsOutAndBackInThroughTheGateAndTheWaitingScreenOpens() {
        // The user is logged in once and then logged out, so the account is real but Home finds
        // nobody logged in.
        String userName = TestUsers.signUpAndLogIn("Lou").getUserName();
        TestUsers.logOut();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // With nobody logged in, the profile action starts the sign-in gate for a result instead
        // of the profile.
        home.get().onProfile(null);
        Intent gate = Screens.nextForResult(home.get(), SigninWizardActivity.class);
        // Home is paused as if the gate covered it, so the later resume() is where it acts on the
        // result.
        home.pause();
        SigninWizardActivity signin = openGate(gate);
        // The plain gate shows the SIGN IN title, not the confirm-password one.
        assertShows(signin, "SIGN IN");

        signIn(signin, userName, TestUsers.PASSWORD);
        assertMessage(signin, "You are logged in.");
        Screens.waitClosed(signin);
        assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());
        assertEquals(userName, AuthManager.getCurrentUser().getUserName());

        // Home receives OK from the gate and, on resume, goes on to the profile screen it first
        // asked for.
        shadowOf(home.get()).receiveResult(gate, Activity.RESULT_OK, null);
        home.resume();
        Intent profile = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndKeepsTheGateOpen() {
        String userName = TestUsers.signUp("Wes").getUserName();
        // newErrorIntent opens the gate directly, with that text as its message, and no caller
        // waiting.
        SigninWizardActivity signin = openGate(SigninWizardActivity.newErrorIntent("Please sign in"));
        signIn(signin, userName, "wrong-password");
        assertMessage(signin, "Log in failed. Check your email and password.");
        assertFalse(AuthManager.isLoggedIn());
        assertFalse(signin.isFinishing());
        // The gate stays open and its result is never set, so it remains at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signin).getResultCode());
    }

    /** Records the last batch each callback method was called with; 0 means none. */
    private static final class LastBatch implements RequestCallback {
        /**
         * Each field holds the batch number of the latest call, so a later call overwrites an
         * earlier one.
         */
        int authorized;
        int failed;

        @Override
        public void onAuthorized(int batch) {
            authorized = batch;
        }

        @Override
        public void onAuthFailed(int batch) {
            failed = batch;
        }
    }

    /** AuthManager reads Robolectric's clock here, which starts near 0 as nanoTime does after a boot. */
    @Test
    @Config(instrumentedPackages = "com.valrilor.eddiapp.net.AuthManager")
    public void anExplicitRequestAsksToConfirmThePasswordThenGoesOn() {
        String userName = TestUsers.signUpAndLogIn("Cy").getUserName();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        LastBatch callback = new LastBatch();
        // The explicit flag true makes AuthManager ask for the password even though a user is
        // logged in, and batch 77 is held until the gate returns.
        AuthManager.checkAuth(77, RequestType.CREATE_TRANSACTION, true, callback, home.get());
        Intent gate = Screens.nextForResult(home.get(), SigninWizardActivity.class);
        home.pause();
        SigninWizardActivity signin = openGate(gate);

        assertShows(signin, "CONFIRM PASSWORD");
        assertShows(signin, "Please enter your password to continue.");
        // In confirm mode the email field is filled with the current user name and disabled, so
        // only the password can be entered.
        DeletableEditTextField email = (DeletableEditTextField) signin.findViewById(R.id.signin_wizard_fragment_email_editText_ID);
        assertFalse(email.isEnabled());
        assertEquals(userName, email.editText.getText().toString());
        type(signin, R.id.signin_wizard_fragment_password_editText_ID, TestUsers.PASSWORD);
        ((EditText) signin.findViewById(R.id.signin_wizard_fragment_password_editText_ID).findViewById(R.id.edittext))
                .onEditorAction(6);
        // The password is submitted through the keyboard's done action (6 is
        // EditorInfo.IME_ACTION_DONE) rather than the button, and the confirmation check is
        // asynchronous.
        Wait.until(() -> shadowOf(signin).getResultCode() == Activity.RESULT_OK);
        Screens.waitClosed(signin);

        // Batch 77 is not authorized when the gate finishes, only when Home gets the result back
        // and resumes.
        assertEquals(0, callback.authorized);
        shadowOf(home.get()).receiveResult(gate, Activity.RESULT_OK, null);
        home.resume();
        assertEquals(77, callback.authorized);

        // Right after a confirmation, a second explicit request is authorized at once and no gate
        // is started. This relies on the instrumented clock noted above.
        AuthManager.checkAuth(78, RequestType.CREATE_TRANSACTION, true, callback, home.get());
        assertEquals(78, callback.authorized);
        assertNull(shadowOf(home.get()).getNextStartedActivityForResult());
    }

    /** A wrong password authorizes nothing: cancelling reports the failure and the next request asks again. */
    @Test
    @Config(instrumentedPackages = "com.valrilor.eddiapp.net.AuthManager")
    public void aWrongPasswordOnConfirmAuthorizesNothingAndTheNextRequestAsksAgain() {
        // The user is logged in for real, so the gate opens in confirm mode.
        TestUsers.signUpAndLogIn("Dot");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        LastBatch callback = new LastBatch();
        AuthManager.checkAuth(77, RequestType.CREATE_TRANSACTION, true, callback, home.get());
        Intent gate = Screens.nextForResult(home.get(), SigninWizardActivity.class);
        home.pause();
        SigninWizardActivity signin = openGate(gate);

        type(signin, R.id.signin_wizard_fragment_password_editText_ID, "wrong-password");
        tap(signin, R.id.signin_wizard_fragment_signIn_button_ID);
        assertMessage(signin, "Log in failed. Check your email and password.");
        assertFalse(signin.isFinishing());
        // Backing out finishes the gate with whatever result code it holds, and that code is
        // passed to Home unchanged.
        signin.onBackPressed();
        assertTrue(signin.isFinishing());
        shadowOf(home.get()).receiveResult(gate, shadowOf(signin).getResultCode(), null);
        home.resume();
        // The held batch 77 is reported as failed, and nothing was authorized.
        assertEquals(77, callback.failed);
        assertEquals(0, callback.authorized);

        // The failed confirmation gives no grace: batch 78 is not authorized, and nextForResult
        // fails unless the gate was started again.
        AuthManager.checkAuth(78, RequestType.CREATE_TRANSACTION, true, callback, home.get());
        assertEquals(0, callback.authorized);
        Screens.nextForResult(home.get(), SigninWizardActivity.class);
    }

    @Test
    public void anAccountNotYetActivatedIsActivatedThenLoggedIn() {
        TestServer.start();
        String userName = "late" + System.nanoTime() + "@example.com";
        User form = new User();
        form.setUserName(userName);
        form.setEmail(userName);
        form.setPassword(TestUsers.PASSWORD);
        form.setFirstName("Lee");
        form.setLastName("Late");
        // The account is created but never activated, so signing in with it is sent to activation.
        HttpUtil.sendRequest(new CreateUserLoginRequest(form));

        SigninWizardActivity signin = openGate(SigninWizardActivity.newErrorIntent("Please sign in"));
        signIn(signin, userName, TestUsers.PASSWORD);
        // The gate learns the account is unactivated from the log-in reply, on a background
        // thread, and only then starts SignupActivity.
        Wait.until(() -> shadowOf(signin).peekNextStartedActivityForResult() != null);
        Intent activation = Screens.nextForResult(signin, SignupActivity.class);
        SignupActivity signup = open(SignupActivity.class, activation, R.id.settings_tv_phone).get();
        // Activation starts the wizard at the phone step, so SignupStep2Fragment sits at index 0.
        // A single continue tap therefore moves to step 1.
        assertEquals(0, signup.getStepIndex(SignupStep2Fragment.class));

        // Uses prefix 557 plus the last 7 digits of microsecond time, kept apart from the 555 and
        // 556 prefixes used elsewhere so tests do not reuse a phone.
        String phone = String.format("557%07d", System.nanoTime() / 1000 % 10000000);
        type(signup, R.id.settings_tv_phone, phone);
        tap(signup, R.id.settings_btn_continue);
        Wait.until(() -> signup.getCurrentStep() == 1);
        tap(signup, R.id.fragment_signup_step3_termsandconditions_checkbox_ID);
        type(signup, R.id.settings_tv_code, TestServer.start().getTextedActivationCode(phone));
        tap(signup, R.id.settings_btn_complete);
        Wait.until(() -> shadowOf(signup).getResultCode() == Activity.RESULT_OK);
        Screens.waitClosed(signup);

        // SignupActivity's result intent goes back to the gate, which logs in with it, and
        // AuthManager then holds a user with a non-empty token.
        shadowOf(signin).receiveResult(activation, Activity.RESULT_OK, shadowOf(signup).getResultIntent());
        Wait.until(AuthManager::isLoggedIn);
        assertEquals(userName, AuthManager.getCurrentUser().getUserName());
        assertTrue(AuthManager.getCurrentUser().getAuthToken().length() > 0);
    }
}
