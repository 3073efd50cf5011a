/*
 * Runnable run on the main looper that replaces a sprite's scale animation with one set animating
 * scaleX and scaleY together, from their current values to the sprite's targets, over the given
 * duration.
 */
package com.valrilor.eddiapp.graphics;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class StartScaleAnimation implements Runnable {
    private final long duration;
    final Sprite sprite;

    StartScaleAnimation(final Sprite spriteToScaleAnimate, long durationMillis) {
        this.sprite = spriteToScaleAnimate;
        duration = durationMillis;
    }

    @Override
    public void run() {
        // Cancelled first so two sets never drive the same properties at once.
        if (sprite.animatorSet != null) sprite.animatorSet.cancel();
        sprite.animatorSet = new AnimatorSet();
        // The targets are read when this runs, not when it was posted.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(sprite, "scaleX", sprite.targetScaleX);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(sprite, "scaleY", sprite.targetScaleY);
        sprite.animatorSet.playTogether(xAnim, yAnim);
        sprite.animatorSet.setDuration(duration);
        sprite.animatorSet.start();
    }
}
