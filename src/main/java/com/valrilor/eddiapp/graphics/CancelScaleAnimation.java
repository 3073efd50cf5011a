/*
 * Runnable run on the main looper that cancels a sprite's scale animator set, if one has been
 * created.
 */
package com.valrilor.eddiapp.graphics;

class CancelScaleAnimation implements Runnable {
    final Sprite sprite;

    CancelScaleAnimation(final Sprite spriteToCancelAnimation) {
        this.sprite = spriteToCancelAnimation;
    }

    @Override
    public void run() {
        if (sprite.animatorSet != null) sprite.animatorSet.cancel();
    }
}
