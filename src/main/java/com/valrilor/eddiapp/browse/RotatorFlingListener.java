/*
 * Drives a fling run for RotatorRenderer: each timer tick asks the renderer's animator for a
 * redraw, and the end of the run hands control to onFlingFinished.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.animation.TimerListener;

class RotatorFlingListener implements TimerListener {

    final RotatorRenderer renderer;

    RotatorFlingListener(RotatorRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onProgress(float t, float dt) {
        renderer.animator.requestUpdate();
    }

    @Override
    public void onFinished() {
        renderer.onFlingFinished();
    }
}
