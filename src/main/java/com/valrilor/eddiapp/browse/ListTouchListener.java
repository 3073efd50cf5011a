/*
 * Couples the gallery pager to its enclosing ScrollView. Down and move events reach the pager, and
 * moves also scroll the ScrollView.
 */
package com.valrilor.eddiapp.browse;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

class ListTouchListener implements View.OnTouchListener {

    final ViewGroup galleryPager;
    final ScrollView scrollView;

    private float lastRawY;

    ListTouchListener(final ViewGroup galleryPager, final ScrollView scrollView) {
        this.galleryPager = galleryPager;
        this.scrollView = scrollView;
        lastRawY = 0;
    }

    // Vertical drags on the gallery also scroll the enclosing scroll view
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        boolean result = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the pager's parent from intercepting this gesture, so the later move
                // events keep arriving here.
                galleryPager.getParent().requestDisallowInterceptTouchEvent(true);
                lastRawY = event.getRawY();
                galleryPager.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: raw Y going from 500 to 480 gives 20, which
                // scrolls the view down 20 pixels.
                final int deltaY = (int) (lastRawY - event.getRawY());
                scrollView.scrollBy(0, deltaY);
                lastRawY = event.getRawY();
                galleryPager.onTouchEvent(event);
                break;
            default:
                // Up, cancel and every other action return false and are not passed to the pager.
                result = false;
        }
        return result;
    }

}
