/*
 * Drives SignupActivity's steps against the server replacement. The steps are account details,
 * phone, the texted activation code, and a final step shown when the phone already belongs to
 * another account. The tests cover the full path from Home through the sign-in gate to a logged-in
 * user and every field check with its message. They also cover swiping between steps, a phone the
 * server refuses, and moving a phone in use. Fresh emails and phones come from a counter and the
 * clock so that accounts on the shared server never clash.
 */
package com.valrilor.eddiapp.wizard;

import static com.valrilor.eddiapp.wizard.Screens.assertMessage;
import static com.valrilor.eddiapp.wizard.Screens.open;
import static com.valrilor.eddiapp.wizard.Screens.tap;
import static com.valrilor.eddiapp.wizard.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.ActivateUserRequest;
import com.valrilor.eddiapp.net.dto.AuthenticateUserRequest;
import com.valrilor.eddiapp.net.dto.SendActivationCodeRequest;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {
    /**
     * The counter is shared by every test in this JVM and only grows. It makes emails made within
     * the same nanosecond still differ.
     */
    private static int count;

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private static String newEmail() {
        return "new" + (++count) + "." + System.nanoTime() + "@example.com";
    }

    private static String newPhone() {
        // For example, nanoTime 123456789012345 gives 123456789012 microseconds, whose last 7
        // digits are 6789012, so the phone is "5566789012".
        return String.format("556%07d", System.nanoTime() / 1000 % 10000000);
    }

    /** Step 1 as a new user fills it; the account is made and step 2 shows. */
    private static void fillStep1(SignupActivity signup, String email) {
        // The five fields are only filled and continue is not tapped, so a caller can spoil one
        // field before tapping.
        type(signup, R.id.settings_tv_first_name, "Nina");
        type(signup, R.id.settings_tv_last_name, "New");
        type(signup, R.id.settings_tv_email, email);
        type(signup, R.id.settings_tv_password, "secret12");
        type(signup, R.id.settings_tv_password_confirm, "secret12");
    }

    /**
     * The account is made on step 0, then the phone on step 1 sends the code. Each step change
     * waits on the server reply.
     */
    private static void toStep3(SignupActivity signup, String email, String phone) {
        fillStep1(signup, email);
        tap(signup, R.id.settings_btn_continue);
        Wait.until(() -> signup.getCurrentStep() == 1);
        type(signup, R.id.settings_tv_phone, phone);
        // Steps 0 and 1 both have a settings_btn_continue. Activity.findViewById would return step
        // 0's button, so step 1's button is found through its own view.
        signup.getAdapter().getOrCreateStep(1).getView().findViewById(R.id.settings_btn_continue).performClick();
        Wait.until(() -> signup.getCurrentStep() == 2);
    }

    @Test
    public void newUserFromHomeSignsUpActivatesAndIsLoggedIn() {
        TestServer.start();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().onProfile(null);
        Intent gate = Screens.nextForResult(home.get(), SigninWizardActivity.class);
        home.pause();
        // The gate counts as open when its sign-up button exists, since this path does not use the
        // email field.
        SigninWizardActivity signin = open(SigninWizardActivity.class, gate, R.id.signin_wizard_fragment_signUp_button_ID).get();

        tap(signin, R.id.signin_wizard_fragment_signUp_button_ID);
        Intent signupIntent = Screens.nextForResult(signin, SignupActivity.class);
        SignupActivity signup = open(SignupActivity.class, signupIntent, R.id.settings_tv_first_name).get();
        String email = newEmail();
        String phone = newPhone();
        toStep3(signup, email, phone);
        tap(signup, R.id.fragment_signup_step3_termsandconditions_checkbox_ID);
        type(signup, R.id.settings_tv_code, TestServer.start().getTextedActivationCode(phone));
        tap(signup, R.id.settings_btn_complete);
        Wait.until(() -> shadowOf(signup).getResultCode() == Activity.RESULT_OK);
        Screens.waitClosed(signup);
        // Finishing sign-up alone does not log in; the gate logs in only after it receives the
        // signup result.
        assertFalse(AuthManager.isLoggedIn());

        shadowOf(signin).receiveResult(signupIntent, Activity.RESULT_OK, shadowOf(signup).getResultIntent());
        Wait.until(AuthManager::isLoggedIn);
        // The gate closes itself after logging in, and its OK result then lets Home go on to the
        // profile screen.
        Screens.waitClosed(signin);
        assertEquals(email, AuthManager.getCurrentUser().getUserName());
        assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());

        shadowOf(home.get()).receiveResult(gate, Activity.RESULT_OK, null);
        home.resume();
        Intent profile = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void eachCheckShowsItsMessageOnABadField() {
        String existing = TestUsers.signUp("Eve").getUserName();
        SignupActivity signup = open(SignupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class), R.id.settings_tv_first_name).get();

        // Before the account exists, swiping forward leaves the wizard on step 0.
        Screens.swipe(signup, true);
        assertEquals(0, signup.getCurrentStep());
        fillStep1(signup, newEmail());
        // The first name is only spaces, which counts as empty.
        type(signup, R.id.settings_tv_first_name, "  ");
        tap(signup, R.id.settings_btn_continue);
        assertMessage(signup, "Please enter your first and last name.");
        // Each check refills every field, so only the one bad value differs. "abc12" below has 5
        // characters, one short of the minimum.
        fillStep1(signup, "not-an-email");
        tap(signup, R.id.settings_btn_continue);
        assertMessage(signup, "Please enter a valid email address.");
        fillStep1(signup, newEmail());
        type(signup, R.id.settings_tv_password, "abc12");
        type(signup, R.id.settings_tv_password_confirm, "abc12");
        tap(signup, R.id.settings_btn_continue);
        assertMessage(signup, "The password must be at least 6 characters long.");
        fillStep1(signup, newEmail());
        type(signup, R.id.settings_tv_password_confirm, "secret13");
        tap(signup, R.id.settings_btn_continue);
        assertMessage(signup, "The passwords do not match.");
        // An email already taken on the server is refused by the server, and the wizard stays on
        // step 0.
        fillStep1(signup, existing);
        tap(signup, R.id.settings_btn_continue);
        assertMessage(signup, "User Already exists");
        assertEquals(0, signup.getCurrentStep());

        fillStep1(signup, newEmail());
        tap(signup, R.id.settings_btn_continue);
        Wait.until(() -> signup.getCurrentStep() == 1);
        assertMessage(signup, "Sign up complete.");
        // Once the account is made, swiping cannot go past the phone step. Swiping back reaches
        // step 0 and swiping forward returns to step 1.
        Screens.swipe(signup, true);
        assertEquals(1, signup.getCurrentStep());
        Screens.swipe(signup, false);
        assertEquals(0, signup.getCurrentStep());
        Screens.swipe(signup, true);
        assertEquals(1, signup.getCurrentStep());
        View step2 = signup.getAdapter().getOrCreateStep(1).getView();
        // "555123" has only 6 digits and is refused without leaving step 1.
        type(signup, R.id.settings_tv_phone, "555123");
        step2.findViewById(R.id.settings_btn_continue).performClick();
        assertMessage(signup, "Please enter a valid phone number.");
        assertEquals(1, signup.getCurrentStep());
        String phone = newPhone();
        type(signup, R.id.settings_tv_phone, phone);
        step2.findViewById(R.id.settings_btn_continue).performClick();
        Wait.until(() -> signup.getCurrentStep() == 2);
        assertMessage(signup, "The activation code was sent.");

        // The complete button is enabled only while the terms box is checked.
        assertFalse(signup.findViewById(R.id.settings_btn_complete).isEnabled());
        tap(signup, R.id.fragment_signup_step3_termsandconditions_checkbox_ID);
        assertTrue(signup.findViewById(R.id.settings_btn_complete).isEnabled());
        tap(signup, R.id.settings_btn_complete);
        assertMessage(signup, "You must enter the activation code we text messaged to you.");
        // This picks whichever of "000000" and "111111" differs from the texted code, so the code
        // is always wrong.
        type(signup, R.id.settings_tv_code, "000000".equals(TestServer.start().getTextedActivationCode(phone)) ? "111111" : "000000");
        tap(signup, R.id.settings_btn_complete);
        assertMessage(signup, "Sign up failed. Please try again.");
        assertFalse(signup.isFinishing());
    }

    @Test
    public void aPhoneTheServerRefusesShowsItsMessageAndCanBeEditedAgain() {
        TestServer.start();
        SignupActivity signup = open(SignupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class), R.id.settings_tv_first_name).get();
        fillStep1(signup, newEmail());
        tap(signup, R.id.settings_btn_continue);
        Wait.until(() -> signup.getCurrentStep() == 1);
        assertMessage(signup, "Sign up complete.");
        View step2 = signup.getAdapter().getOrCreateStep(1).getView();
        // This value is refused through the server, not the local check. Its message ("valid cell
        // phone number") differs from the one at step 1 above.
        type(signup, R.id.settings_tv_phone, "(555) 12-3");
        step2.findViewById(R.id.settings_btn_continue).performClick();
        assertMessage(signup, "Please enter a valid cell phone number.");
        assertEquals(1, signup.getCurrentStep());
        // After the refusal the phone field is still enabled, so the user can correct it.
        assertTrue(signup.findViewById(R.id.settings_tv_phone).isEnabled());
    }

    @Test
    public void aPhoneInUseMovesToTheNewAccountWhenTheUserAgrees() {
        // The holder account is activated with this phone first, so the new sign-up finds the
        // phone in use.
        String phone = newPhone();
        User holder = TestUsers.signUp("Hal");
        holder.setCellNumber(phone);
        HttpUtil.sendRequest(new SendActivationCodeRequest(holder));
        HttpUtil.sendRequest(new ActivateUserRequest(holder.getEddiUserId(), holder.getUserName(),
                TestUsers.PASSWORD, phone, TestServer.start().getTextedActivationCode(phone)));

        SignupActivity signup = open(SignupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class), R.id.settings_tv_first_name).get();
        toStep3(signup, newEmail(), phone);
        tap(signup, R.id.fragment_signup_step3_termsandconditions_checkbox_ID);
        type(signup, R.id.settings_tv_code, TestServer.start().getTextedActivationCode(phone));
        tap(signup, R.id.settings_btn_complete);
        // A code for a phone in use leads to step 3, which names the phone, instead of finishing.
        Wait.until(() -> signup.getCurrentStep() == 3);
        Screens.assertShows(signup, phone);

        // Moving the phone needs the box checked before the button is enabled.
        assertFalse(signup.findViewById(R.id.button_unique_phone_completed).isEnabled());
        tap(signup, R.id.unique_phone_tos_checkbox);
        tap(signup, R.id.button_unique_phone_completed);
        Wait.until(() -> shadowOf(signup).getResultCode() == Activity.RESULT_OK);
        Screens.waitClosed(signup);
        // The old account is read back with its own password to check the status code it has after
        // losing the phone.
        User old = (User) HttpUtil.sendRequest(new AuthenticateUserRequest(signup, holder.getUserName(), TestUsers.PASSWORD));
        assertEquals(8, old.getStatus().getCode());
    }
}
