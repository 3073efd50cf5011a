/*
 * Walks the forgot-password path end to end against the server replacement. A user is signed up,
 * the sign-in screen asks for the email and starts the reset screen for a result, and the reset
 * screen checks each bad entry before accepting the mailed code. Its result is then handed back to
 * sign-in by hand, and the test expects the user to be logged in with the new password.
 */
package com.valrilor.eddiapp.wizard;

import static com.valrilor.eddiapp.wizard.Screens.assertMessage;
import static com.valrilor.eddiapp.wizard.Screens.open;
import static com.valrilor.eddiapp.wizard.Screens.tap;
import static com.valrilor.eddiapp.wizard.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordWizardActivityTest {
    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    /**
     * Each call sets all three fields again, so a bad value from one check never carries into the
     * next. The save tap is made only after all three are typed.
     */
    private static void fill(ForgotPasswordWizardActivity reset, String code, String password, String confirmation) {
        type(reset, R.id.forgot_password_dtv_security_code, code);
        type(reset, R.id.forgot_password_dtv_new_password, password);
        type(reset, R.id.forgot_password_dtv_confirm_password, confirmation);
        tap(reset, R.id.ForgotPasswordWizardFragment_btn_savechanges);
    }

    @Test
    public void aForgottenPasswordIsResetAndTheUserLoggedInWithTheNewOne() {
        String userName = TestUsers.signUp("Fay").getUserName();
        SigninWizardActivity signin = open(SigninWizardActivity.class,
                SigninWizardActivity.newErrorIntent("Please sign in"), R.id.signin_wizard_fragment_email_editText_ID).get();
        // With the email field empty, the forgot-password tap only shows a prompt and starts
        // nothing.
        tap(signin, R.id.signin_wizard_fragment_forgot_password_button_ID);
        assertMessage(signin, "Please enter your email to reset your password.");
        type(signin, R.id.signin_wizard_fragment_email_editText_ID, userName);
        tap(signin, R.id.signin_wizard_fragment_forgot_password_button_ID);
        // The reset request goes to the server on a background thread, so the reset screen is
        // started only after that reply arrives.
        Wait.until(() -> shadowOf(signin).peekNextStartedActivityForResult() != null);
        Intent resetIntent = Screens.nextForResult(signin, ForgotPasswordWizardActivity.class);

        ForgotPasswordWizardActivity reset = open(ForgotPasswordWizardActivity.class, resetIntent,
                R.id.forgot_password_dtv_security_code).get();
        assertMessage(reset, "A password reset key has been sent to the email address you provided.");
        // The reset code the server replacement mailed to this user name is the only code the save
        // step accepts.
        String code = TestServer.start().getMailedResetCode(userName);
        // The checks run in this order: missing code, then a password shorter than 6 characters
        // ("new12" has 5), then a mismatched confirmation.
        fill(reset, "", "newpass1", "newpass1");
        assertMessage(reset, "Please enter the security code");
        fill(reset, code, "new12", "new12");
        assertMessage(reset, "The password must be at least 6 characters long.");
        fill(reset, code, "newpass1", "newpass2");
        assertMessage(reset, "The passwords do not match.");
        // No failed check closes the screen.
        assertFalse(reset.isFinishing());

        fill(reset, code, "newpass1", "newpass1");
        assertMessage(reset, "Your password has been reset successfully.");
        Screens.waitClosed(reset);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // Robolectric does not route one activity's result to another, so the reset result is
        // delivered to sign-in here, and sign-in then logs in with it.
        shadowOf(signin).receiveResult(resetIntent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        Wait.until(AuthManager::isLoggedIn);
        assertEquals(userName, AuthManager.getCurrentUser().getUserName());
        assertEquals("newpass1", AuthManager.getCurrentPassword());
    }
}
