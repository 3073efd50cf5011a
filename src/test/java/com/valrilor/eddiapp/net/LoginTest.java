/*
 * Tests logging in through LoaderLauncher.startLogin against the test server. The callback writes
 * its success flag into result[0], which stays null until it runs, so each test polls for a
 * non-null value. The tests cover a successful login with its two tokens and the saved
 * preferences, a wrong password, and an account that has not been activated, where the login opens
 * SignupActivity instead of reporting a result.
 */
package com.valrilor.eddiapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.valrilor.eddiapp.net.dto.AuthenticateUserRequest;
import com.valrilor.eddiapp.net.dto.AuthorizeUserRequest;
import com.valrilor.eddiapp.net.dto.CreateUserLoginRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.wizard.SignupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Log-in through LoaderLauncher / LoginCallback against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Activity activity;
    /**
     * A one-element array so the lambda in startLogin can store the result.
     */
    private final Boolean[] result = new Boolean[1];

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private void startLogin(String userName, String password) {
        LoaderLauncher.startLogin(userName, password, activity, success -> result[0] = success);
    }

    @Test
    public void logInGivesShortAndLongTokensTheServerAccepts() {
        User made = TestUsers.signUp("Ann");
        startLogin(made.getUserName(), TestUsers.PASSWORD);
        Wait.until(() -> result[0] != null);

        assertEquals(Boolean.TRUE, result[0]);
        User current = AuthManager.getCurrentUser();
        assertEquals(made.getEddiUserId(), current.getEddiUserId());
        // The short-term and long-term tokens differ. The two AuthorizeUserRequests check each one
        // with the server, and both must return code 0.
        assertFalse(current.getAuthToken().equals(current.getAuthTokenLt()));
        assertEquals(0, HttpUtil.sendRequest(new AuthorizeUserRequest(false)).getResult().getCode());
        assertEquals(0, HttpUtil.sendRequest(new AuthorizeUserRequest(true)).getResult().getCode());
        // The saved login keeps the user and tokens, never the password.
        SharedPreferences saved = activity.getSharedPreferences("com.valrilor.eddiapp.login", 0);
        assertEquals(made.getUserName(), saved.getString(AuthManager.USERNAME_KEY, null));
        // Searches every stored value, not just a single key, for the password.
        assertFalse(saved.getAll().containsValue(TestUsers.PASSWORD));
    }

    @Test
    public void badPasswordFailsAndLeavesNoUser() {
        User made = TestUsers.signUp("Bea");
        // The raw request shows what the server answers, code 4 and no token, before the same bad
        // password goes through the launcher.
        User reply = (User) HttpUtil.sendRequest(new AuthenticateUserRequest(activity, made.getUserName(), "wrong1"));
        assertEquals(4, reply.getStatus().getCode());
        assertNull(reply.getAuthToken());

        startLogin(made.getUserName(), "wrong1");
        Wait.until(() -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
        assertFalse(AuthManager.isLoggedIn());
    }

    @Test
    public void accountNotActivatedOpensSignupForActivation() {
        User form = new User();
        // The nanoTime makes the user name unique. The account is created directly and left
        // unactivated.
        form.setUserName("new" + System.nanoTime() + "@example.com");
        form.setPassword(TestUsers.PASSWORD);
        form.setFirstName("Cy");
        User created = (User) HttpUtil.sendRequest(new CreateUserLoginRequest(form));

        startLogin(form.getUserName(), TestUsers.PASSWORD);
        ShadowActivity shadow = shadowOf(activity);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(52, started.requestCode);
        assertEquals(SignupActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(created.getEddiUserId(), started.intent.getStringExtra(AuthManager.USER_ID_KEY));
        // result stays null: the login reports neither success nor failure, and instead opens
        // SignupActivity with code 52 and the user's id.
        assertNull(result[0]);
        assertNotNull(created.getEddiUserId());
    }
}
