package com.valrilor.eddiapp.browse;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener {

    final ProductDetailFragment2 fragment;

    /**
     * Raw screen Y of the previous event, used to compute each move's scroll delta.
     */
    private float lastRawY;

    DetailTouchListener(final ProductDetailFragment2 fragment) {
        this.fragment = fragment;
        lastRawY = 0;
    }

    // Vertical drags on the gallery also scroll the enclosing scroll view
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        boolean result = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting, so the pager still receives the horizontal
                // swipe.
                fragment.galleryPager.getParent().requestDisallowInterceptTouchEvent(true);
                lastRawY = event.getRawY();
                fragment.galleryPager.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive delta. For example, lastRawY 500 and a new
                // Y of 480 give scrollBy(0, 20).
                final int deltaY = (int) (lastRawY - event.getRawY());
                fragment.scrollView.scrollBy(0, deltaY);
                lastRawY = event.getRawY();
                fragment.galleryPager.onTouchEvent(event);
                break;
            // Up, cancel and any other actions return false and are not passed to the pager.
            default:
                result = false;
        }
        return result;
    }

}
