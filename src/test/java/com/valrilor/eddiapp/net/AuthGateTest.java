/*
 * Checks how AuthManager.checkAuth gates a request. With no user, or with a token the server no
 * longer accepts, it starts SigninWizardActivity for result with request code 51 and calls neither
 * callback method. With a valid token it calls onAuthorized with the batch number it was given.
 * The callback records each call as a string in calls, so a test can compare both the kind of call
 * and the batch.
 */
package com.valrilor.eddiapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.PasswordResetRequest;
import com.valrilor.eddiapp.net.dto.ResetUserPasswordRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.wizard.SigninWizardActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** AuthManager.checkAuth: the login popup without a valid token, onAuthorized with one. */
@RunWith(RobolectricTestRunner.class)
public class AuthGateTest {
    private Activity activity;
    /**
     * Empty until checkAuth reports back. Each entry is "authorized N" or "failed N".
     */
    private final List<String> calls = new ArrayList<String>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onAuthorized(int batch) {
            calls.add("authorized " + batch);
        }

        @Override
        public void onAuthFailed(int batch) {
            calls.add("failed " + batch);
        }
    };

    @Before
    public void setUp() {
        TestServer.start();
        TestUsers.logOut();
        // A plain Activity is enough as the host, because its shadow records the activities
        // started for result.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    private void assertLoginPopup() {
        ShadowActivity.IntentForResult popup = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(51, popup.requestCode);
        assertEquals(SigninWizardActivity.class.getName(), popup.intent.getComponent().getClassName());
    }

    @Test
    public void noUserOpensTheLoginPopup() {
        // No Wait here: with no user the popup has to be started before checkAuth returns.
        AuthManager.checkAuth(17, RequestType.CREATE_LIKE, true, callback, activity);

        assertLoginPopup();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void validTokenCallsOnAuthorizedAfterTheServerCheck() {
        TestUsers.signUpAndLogIn("Dee");
        AuthManager.checkAuth(17, RequestType.CREATE_LIKE, true, callback, activity);
        // A valid token is checked with the server first, so onAuthorized arrives later and the
        // test polls for it.
        Wait.until(() -> !calls.isEmpty());

        assertEquals("[authorized 17]", calls.toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void tokenEndedByPasswordResetOpensTheLoginPopup() {
        User user = TestUsers.signUpAndLogIn("Eve");
        HttpUtil.sendRequest(new PasswordResetRequest(user.getUserName()));
        // Calling TestServer.start() again returns the running server, which holds the reset code
        // it would have mailed. Completing the reset ends the token the login gave.
        String code = TestServer.start().getMailedResetCode(user.getUserName());
        assertEquals(0, ((User) HttpUtil.sendRequest(new ResetUserPasswordRequest(user.getUserName(), code,
                "another1"))).getStatus().getCode());

        AuthManager.checkAuth(17, RequestType.CREATE_LIKE, true, callback, activity);
        // peek leaves the intent in place so that assertLoginPopup can take it and check it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        assertLoginPopup();
        assertTrue(calls.isEmpty());
    }
}
