/*
 * Turns touches on a view into swipe callbacks: onTouch feeds each event to a GestureDetector
 * built around SwipeDetector, which calls one of the four swipe methods here. Those methods only
 * log, so a subclass overrides them to react to swipes.
 */
package com.valrilor.eddiapp.gesture;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listen for swipe gestures
 */
public class SwipeGestureListener implements View.OnTouchListener {

    static final String TAG = SwipeGestureListener.class.getSimpleName();
    private final GestureDetector gestureDetector;
    Context context;

    public SwipeGestureListener (Context ctx) {
        gestureDetector = new GestureDetector(ctx, new SwipeDetector(this));
        context = ctx;
    }

    public void swipeTop() {
        Log.d(TAG, "GESTURE - SwipeTop");
    }

    public void swipeBottom() {
        Log.d(TAG, "GESTURE - SwipeBottom");
    }

    public void swipeLeft() {
        Log.d(TAG, "GESTURE - SwipeLeft");
    }

    public void swipeRight() {
        Log.d(TAG, "GESTURE - SwipeRight");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the detector's result, which is true for the down event since SwipeDetector
        // claims it.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
