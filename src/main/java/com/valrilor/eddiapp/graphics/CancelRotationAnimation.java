/*
 * Runnable run on the main looper that stops a sprite's rotation animator and sets its rotation
 * back to zero degrees.
 */
package com.valrilor.eddiapp.graphics;

class CancelRotationAnimation implements Runnable {
    final Sprite sprite;

    CancelRotationAnimation(final Sprite spriteToCancelRotationAnimation) {
        this.sprite = spriteToCancelRotationAnimation;
    }
    @Override
    public void run() {
        sprite.rotationAnimator.cancel();
        sprite.rotation = 0;
    }
}
