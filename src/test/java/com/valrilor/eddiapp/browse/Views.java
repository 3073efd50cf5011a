package com.valrilor.eddiapp.browse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.wizard.SigninWizardActivity;
import com.valrilor.eddiapp.testing.Find;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Finds views of a screen by their text (as the user sees them), and plays the password check.
 */
public final class Views {
    private Views() {
    }

    /** The first shown TextView (or Button) whose text contains the given text, ignoring case. */
    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    static TextView withText(View root, String text) {
        return Find.text(root, view -> view.isShown()
                && view.getText().toString().toLowerCase().contains(text.toLowerCase()));
    }

    public static boolean shows(Activity activity, String text) {
        return withText(activity, text) != null;
    }

    /**
     * The host asked for the password again (an EXPLICIT request): the user types it on the
     * sign-in screen, which closes, and the host resumes with its result.
     */
    public static void confirmPassword(ActivityController<? extends Activity> host) {
        Wait.until(() -> shadowOf(host.get()).peekNextStartedActivityForResult() != null);
        Intent gate = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        shadowOf(host.get()).getNextStartedActivity();
        host.pause();
        ActivityController<SigninWizardActivity> signin = Robolectric.buildActivity(SigninWizardActivity.class, gate).setup();
        signin.windowFocusChanged(true);
        int password = R.id.signin_wizard_fragment_password_editText_ID;
        Wait.until(() -> signin.get().findViewById(password) != null);
        ((DeletableEditTextField) signin.get().findViewById(R.id.signin_wizard_fragment_email_editText_ID)).editText
                .setText(AuthManager.getCurrentUser().getUserName());
        ((DeletableEditTextField) signin.get().findViewById(password)).editText.setText(TestUsers.PASSWORD);
        signin.get().findViewById(R.id.signin_wizard_fragment_signIn_button_ID).performClick();
        for (int i = 0; i < 30 && !signin.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(host.get()).receiveResult(gate, Activity.RESULT_OK, null);
        host.resume();
    }
}
