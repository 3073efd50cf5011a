/*
 * Moves RotatorRenderer from a start rotation by a fixed delta while a snap run goes on. Each tick
 * computes the target rotation, converts the step since the last tick from radians into positions
 * for applyScroll, then stores the target as currentRotation; finishing needs no work.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.animation.TimerListener;

class RotatorSnapListener implements TimerListener {

    final RotatorRenderer renderer;
    private final float startOffset;
    private final float deltaOffset;
    private final boolean smooth;

    RotatorSnapListener(RotatorRenderer renderer, float startOffset, float deltaOffset, boolean smooth) {
        this.renderer = renderer;
        this.startOffset = startOffset;
        this.deltaOffset = deltaOffset;
        this.smooth = smooth;
    }

    @Override
    public void onProgress(float t, float dt) {
        final float nextOffset = startOffset + (deltaOffset * dt);
        final float prevOffset = renderer.currentRotation;
        renderer.applyScroll((nextOffset - prevOffset) / renderer.positionDelta, smooth);
        // Stored after applyScroll, so the next tick measures its step from this target.
        renderer.currentRotation = nextOffset;
    }

    @Override
    public void onFinished() { }
}
