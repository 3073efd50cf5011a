/*
 * Shows a loaded bitmap in its pager page. If the pager has a listener, the bitmap goes to it;
 * otherwise the pager height is animated to fit the image's aspect ratio at the pager's current
 * width.
 */
package com.valrilor.eddiapp.browse;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ImageLoadedRunnable implements Runnable {
    final ImageLoadCallback callback;
    private final ImageView imageView;
    private final Bitmap bitmap;

    ImageLoadedRunnable(ImageLoadCallback callback, ImageView imageView, Bitmap bmp){
        this.callback = callback;
        this.imageView = imageView;
        this.bitmap = bmp;
    }

    @Override
    public void run() {

        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if(callback.pager.imageLoadedListener != null) {
            callback.pager.imageLoadedListener.onImageLoaded(imageView, bitmap);
        } else {
            // Height follows the image's aspect ratio: an 800x600 bitmap in a 1080-pixel-wide
            // pager gives 600/800*1080 = 810. A pager not yet laid out has width 0, which gives 0,
            // and the next check skips that case.
            int h = (int) ((float) bitmap.getHeight() / bitmap.getWidth() * callback.pager.viewPager.getWidth());
            if(h>1) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) callback.pager.viewPager.getLayoutParams();
                // ObjectAnimator drives the holder's getHeight/setHeight pair from the current
                // height to h over one second, and the animator is passed to the fragment's
                // addAnimator.
                ObjectAnimator anim = ObjectAnimator.ofInt(new LayoutHeightHolder2(this, lp), "height", h);
                anim.setDuration(1000);
                anim.start();
                callback.pager.activity.addAnimator(anim);
            }
        }
    }
}
