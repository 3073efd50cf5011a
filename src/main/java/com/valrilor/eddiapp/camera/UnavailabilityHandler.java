/*
 * Maps horizontal swipes on the camera screen: left hides the rollup and right slides in the
 * drawer. Both are ignored while an image is selected.
 */
package com.valrilor.eddiapp.camera;

import android.content.Context;

import com.valrilor.eddiapp.gesture.SwipeGestureListener;

class UnavailabilityHandler extends SwipeGestureListener {
    final CameraActivity activity;

    UnavailabilityHandler(CameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void swipeLeft() {
        if (activity.selectedImage == null)
            activity.hideRollup();
    }

    @Override
    public void swipeRight() {
        if (activity.selectedImage == null)
            activity.slideInDrawer();
    }
}
