/*
 * Touch handler for the floating fragment's background. Any touch event that arrives while the
 * controller's background is fully opaque triggers a back press and is consumed. While alpha is
 * below 1, touches pass through unhandled.
 */
package com.valrilor.eddiapp.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchListener that closes the fragment when the user clicks on the background.
 */
class FloatingFragmentTouchListener implements View.OnTouchListener {
    final FloatingFragmentController controller;
    /**
     * Constructor
     */
    FloatingFragmentTouchListener(FloatingFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isHandled = false;
        if(controller.background.getAlpha() == 1.0f) {
            controller.onBackPressed();
            isHandled = true;
        }
        return isHandled;
    }
}
