package com.valrilor.eddiapp.camera;

import android.content.Context;

import com.valrilor.eddiapp.gesture.SwipeGestureListener;

/**
 * Vertical swipes: up opens the drawer and down hides the rollup. Both are ignored while an image
 * is selected.
 */
class AvailabilityHandler extends SwipeGestureListener {
    final CameraActivity activity;

    AvailabilityHandler(CameraActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void swipeTop() {
        // If there is a currently selected image, we want to avoid
        // letting the user swipe to the camera roll
        if (activity.selectedImage == null)
            activity.slideInDrawer();
    }

    @Override
    public void swipeBottom() {
        if (activity.selectedImage == null)
            activity.hideRollup();
    }
}
