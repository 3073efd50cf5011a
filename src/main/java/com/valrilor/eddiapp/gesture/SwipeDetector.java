/*
 * Sorts flings into four swipe directions and calls back the SwipeGestureListener it was built
 * with. The larger of the horizontal and vertical movement picks the axis, and a swipe fires only
 * when both distance and speed on that axis exceed 100.
 */
package com.valrilor.eddiapp.gesture;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    final SwipeGestureListener swipeListener;

    SwipeDetector(SwipeGestureListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // vertical distance
            float diffY = e1.getY() - e2.getY();
            // horizontal distance
            float diffX = e1.getX() - e2.getX();
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    if (diffX > 0) {
                        swipeListener.swipeRight();
                    } else {
                        swipeListener.swipeLeft();
                    }
                }
            } else {
                if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
                    if (diffY > 0) {
                        swipeListener.swipeBottom();
                    } else {
                        swipeListener.swipeTop();
                    }
                }
            }
        } catch (Exception exception) {
            Log.e(SwipeGestureListener.TAG, exception.toString());
        }
        // Returning false leaves the fling unconsumed.
        return false;
    }
}
