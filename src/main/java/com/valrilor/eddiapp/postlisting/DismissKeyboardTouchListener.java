/*
 * Touch listener that hides the soft keyboard of the given keyboard activity on every touch of its
 * view.
 */
package com.valrilor.eddiapp.postlisting;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;

/**
 * Hides the soft keyboard when the form's background is touched.
 */
class DismissKeyboardTouchListener implements View.OnTouchListener {
    private final Activity keyboardActivity;

    DismissKeyboardTouchListener(Activity activity, Activity keyboardActivity) {
        this.keyboardActivity = keyboardActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AbstractBaseActivity.hideKeyboard(keyboardActivity);
        // Returning false leaves the touch unconsumed, so the view and its parents still handle
        // it.
        return false;
    }
}
