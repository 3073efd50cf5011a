/*
 * Runnable run on the main looper that starts a sprite's rotation animator, which animateRotation
 * creates first.
 */
package com.valrilor.eddiapp.graphics;

class StartRotationAnimation implements Runnable {
    final Sprite sprite;

    StartRotationAnimation(final Sprite spriteToRotationAnimate) {
        this.sprite = spriteToRotationAnimate;
    }
    @Override
    public void run() {
        sprite.rotationAnimator.start();
    }
}
