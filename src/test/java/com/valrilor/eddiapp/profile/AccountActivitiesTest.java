/*
 * Checks the login, sign-up and activation screens by starting them directly. The login test types
 * a signed-up user's name and password, then waits for the screen to finish with that user
 * current. The sign-up test first submits mismatched passwords and then matching ones, and follows
 * the started activation intent. It asks the server to text an activation code to a cell number
 * and types in the code the test server recorded. Finally it logs in with the new name.
 */
package com.valrilor.eddiapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.SendActivationCodeRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The old account screens nothing starts: they still work when started. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

    @After
    public void logOut() {
        // Both tests leave a user logged in, so the user is logged out after each one.
        TestUsers.logOut();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** LoginActivity logs the user in and closes. */
    @Test
    public void loginLogsInAndFinishes() {
        User gus = TestUsers.signUp("Gus");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.settings_tv_username, gus.getUserName());
        type(login, R.id.settings_tv_password, TestUsers.PASSWORD);
        login.findViewById(R.id.settings_login_loginbtn).performClick();

        // Login completes asynchronously; the activity finishing marks the end, after which the
        // current user must be the signed-up one.
        Wait.until(login::isFinishing);
        assertEquals(gus.getEddiUserId(), AuthManager.getCurrentUser().getEddiUserId());
    }

    /** Sign-up creates the account and hands over to activation, which activates it with the texted code. */
    @Test
    public void signupThenActivate() {
        // The test server is started so the activation code it texts can be read back later.
        TestServer.start();
        // The nanosecond time makes the e-mail address unique on each run.
        String name = "hal." + System.nanoTime() + "@example.com";
        Activity signup = Robolectric.buildActivity(SignupMockupActivity.class).setup().get();
        type(signup, R.id.settings_tv_username, name);
        type(signup, R.id.settings_tv_password, TestUsers.PASSWORD);
        // With a confirmation that differs from the password the sign-up must not go through, and
        // the button is expected to stay enabled for another try.
        type(signup, R.id.settings_tv_password_confirm, "other");
        signup.findViewById(R.id.settings_login_loginbtn).performClick();
        assertTrue(signup.findViewById(R.id.settings_login_loginbtn).isEnabled());

        type(signup, R.id.settings_tv_password_confirm, TestUsers.PASSWORD);
        signup.findViewById(R.id.settings_login_loginbtn).performClick();
        // Sign-up hands over by starting ActivateActivity with the new user id as an extra.
        Intent activate = Data.nextStarted(signup);
        assertEquals(ActivateActivity.class.getName(), activate.getComponent().getClassName());

        // A code is requested for that id with a fixed cell number, so the test server records a
        // texted code under that number for the activation screen.
        User created = new User();
        created.setEddiUserId(activate.getStringExtra("com.valrilor.eddiapp.userid"));
        created.setCellNumber("5550001234");
        Data.send(new SendActivationCodeRequest(created));
        Activity activation = Robolectric.buildActivity(ActivateActivity.class, activate).setup().get();
        type(activation, R.id.settings_tv_activation_code, TestServer.start().getTextedActivationCode("5550001234"));
        activation.findViewById(R.id.settings_login_loginbtn).performClick();

        Wait.until(activation::isFinishing);
        ShadowActivity shadow = shadowOf(activation);
        // Activation must finish with RESULT_OK, and logging in with the new name confirms the
        // account exists.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(name, TestUsers.logIn(name).getUserName());
    }
}
