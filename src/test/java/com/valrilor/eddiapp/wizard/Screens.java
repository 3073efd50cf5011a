/*
 * Helpers that drive the wizard screens under Robolectric as a user would. They open a started
 * activity and wait for its first view, set text in the app's deletable fields, click, and swipe
 * the pager with synthetic touches. They also find visible text by a case-insensitive substring.
 * Waits either poll through Wait.until, which also moves the main looper, or advance the paused
 * looper's clock in one-second steps, so delayed messages and closing animations play out without
 * real time passing.
 */
package com.valrilor.eddiapp.wizard;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.eddiapp.DeletableEditTextField;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.testing.Wait;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Drives the wizard screens as a user does: opens a started screen, types, taps, reads messages.
 */
final class Screens {
    private Screens() {
    }

    /** Opens the screen an intent starts (focused, as on a device) once its first step is built. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent, int firstViewId) {
        // setup() runs create, start, postCreate and resume, but Robolectric gives the window no
        // focus, so focus is granted by hand. The wait covers wizard steps that are added by
        // posted work after resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controller.windowFocusChanged(true);
        Wait.until(() -> controller.get().findViewById(firstViewId) != null);
        return controller;
    }

    static Intent nextForResult(Activity activity, Class<?> target) {
        // This takes the pending started-for-result entry off the shadow's queue, so a second call
        // sees the next one. The class-name check turns a wrong target into a readable failure.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!target.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(target.getSimpleName() + " was not opened but " + intent.getComponent());
        }
        return intent;
    }

    /** Lets queued messages play out (clock time only) until the screen closes itself. */
    static void waitClosed(Activity activity) {
        // There are at most 30 one-second idles, i.e. 30 s of looper clock time and no real
        // sleeping, before the screen counts as stuck open.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        if (!activity.isFinishing()) {
            throw new AssertionError(activity.getClass().getSimpleName() + " stayed open");
        }
    }

    /** Drags the wizard's pages a page width across, towards the next page or back. */
    static void swipe(Activity activity, boolean forward) {
        View pager = activity.findViewById(R.id.wizard_viewpager);
        float y = pager.getHeight() / 2f;
        // Forward drags right to left. On a 1000 px wide pager it goes from x=900 to x=100 in ten
        // 80 px moves, 20 ms apart, and lifts at 400 ms.
        float from = pager.getWidth() * (forward ? 0.9f : 0.1f);
        float to = pager.getWidth() * (forward ? 0.1f : 0.9f);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, to, y, 0));
        // One clock second lets the pager's settle scroll finish before the caller reads the
        // current step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The text goes straight into the field's inner EditText, not through key events. The view
     * must be a DeletableEditTextField or the cast fails.
     */
    static void type(Activity activity, int fieldId, String text) {
        ((DeletableEditTextField) activity.findViewById(fieldId)).editText.setText(text);
    }

    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    /** The message shows; then it and any queued after it go away, so that the next one can show. */
    static void assertMessage(Activity activity, String text) {
        Wait.until(() -> shown(activity.getWindow().getDecorView(), text) != null);
        // After the message is seen, the looper clock is advanced for as long as a view with id
        // base_tv_rollup is in the tree, up to 30 s. This stops a later check from matching the
        // old text.
        for (int i = 0; i < 30 && activity.findViewById(R.id.base_tv_rollup) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    static void assertShows(Activity activity, String text) {
        assertNotNull("shows " + text, shown(activity.getWindow().getDecorView(), text));
    }

    /**
     * This is a depth-first search for the first TextView that isShown() (it and all its parents
     * visible) and contains the text, ignoring case. So "SIGN IN" matches "Sign In" or "sign in
     * now".
     */
    static TextView shown(View root, String text) {
        if (root instanceof TextView && root.isShown()
                && ((TextView) root).getText().toString().toLowerCase().contains(text.toLowerCase())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
