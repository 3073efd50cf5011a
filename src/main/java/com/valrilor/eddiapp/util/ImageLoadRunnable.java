/*
 * Carries one finished image load and applies it when run. The bitmap is shown only if
 * ImageDisplayHelper's pending operation for the view still names the same URL. That way a view
 * reused for a newer request is not overwritten by an older result, and the optional fade-in and
 * callback follow the display.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

/**
 * An image load job with all the things we need to launch onto the GUI thread
 */
class ImageLoadRunnable implements Runnable {
    final ActivityImageCallback loader;
    private final ImageView imageView;
    private final String url;
    private final Bitmap bitmap;
    private final boolean clearTracking;
    private final ImageCallback callback;

    ImageLoadRunnable(ActivityImageCallback loader, ImageView imageView, String url, Bitmap bitmap, boolean clearTracking, ImageCallback callback) {
        this.loader = loader;
        this.imageView = imageView;
        this.url = url;
        this.bitmap = bitmap;
        this.clearTracking = clearTracking;
        this.callback = callback;
    }


    @Override
    public void run() {
        if (ImageDisplayHelper.operations.get(imageView) != null) {
            // A different store name means a newer request has claimed this view, so the bitmap is
            // dropped and that request's entry is left in place.
            if (ImageDisplayHelper.operations.get(imageView).getStoreName().equals(url)) {
                Log.d(ImageDisplayHelper.TAG, "Image loaded for masked picture: setting image" + imageView);
                imageView.setImageBitmap(bitmap);
                // Removing the entry ends tracking, so a later result for this view finds no
                // operation and is only logged.
                ImageDisplayHelper.operations.remove(imageView);

                if (clearTracking) {
                    ImageDisplayHelper.fadeIn(imageView);
                }

                if (callback != null) {
                    callback.onLoaded(url, bitmap);
                }
            } else {
                Log.d(ImageDisplayHelper.TAG, "Invalid url for this imageView: " + url + " !Should be: " + ImageDisplayHelper.operations.get(imageView).getStoreName() + " imageView: " + imageView);
            }
        } else {
            Log.d(ImageDisplayHelper.TAG, "Invalid url for this imageView: " + url + " ! NO operation found for this imageview!\n\n" + imageView);
        }
    }
}
