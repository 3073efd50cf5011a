package com.valrilor.eddiapp.profile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the bitmap, fades and grows the gallery together, then pans it slowly up and down without
 * end.
 */
class GalleryRevealRunnable implements Runnable{

    final GalleryImageCallback callback;

    private final Bitmap bitmap;

    private final int scrollX;
    
    private final Object heightTarget;
    
    private final Object scrollTarget;

    GalleryRevealRunnable(GalleryImageCallback callback, Bitmap bitmap, int scrollX, Object heightTarget, Object scrollTarget) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.scrollX = scrollX;
        this.heightTarget = heightTarget;
        this.scrollTarget = scrollTarget;
    }

    @Override
    public void run() {
        // Set the bitmap on the image
        callback.fragment.productImageView.setImageBitmap(bitmap);
        callback.fragment.productImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Set which part of the image is visible
        int desiredHeight = (int)(((float) bitmap.getHeight() / bitmap.getWidth())*callback.fragment.productImageView.getWidth());
        final int initialScrollY = (desiredHeight-callback.fragment.imageHeight)/2;
        callback.fragment.productImageView.scrollTo(scrollX, initialScrollY);

        // Start animating the gallery / product description to the top of the screen
        ObjectAnimator alpha = ObjectAnimator.ofFloat(callback.fragment.galleryContainer, "alpha", 0, 1);
        alpha.setDuration(1000L);

        // The targets are typed Object, but the animators look up setHeight and setScrollY by
        // name, so they must provide these methods.
        ObjectAnimator height = ObjectAnimator.ofInt(heightTarget, "height",
                0, callback.fragment.imageHeight);
        height.setDuration(1000L);

        // Start another animation to animate from the top of the image to the bottom of the image
        ObjectAnimator scroll = ObjectAnimator.ofInt(scrollTarget, "scrollY", initialScrollY,
                -initialScrollY);
        scroll.setDuration(20000L); // Repeats back and forth without end
        scroll.setRepeatCount(ObjectAnimator.INFINITE);
        scroll.setRepeatMode(ObjectAnimator.REVERSE);

        // Make sure the second animation starts only once the first is over
        AnimatorSet reveal = new AnimatorSet();
        reveal.play(alpha).with(height).before(scroll);

        reveal.start();
        callback.fragment.addAnimator(reveal);
    }

}
