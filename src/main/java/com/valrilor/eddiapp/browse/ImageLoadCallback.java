/*
 * Receives a loaded pager image and hands it to ImageLoadedRunnable through the fragment's
 * runOnUi, so the view is changed there rather than inside this callback. Bitmaps pass through
 * transform unchanged.
 */
package com.valrilor.eddiapp.browse;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valrilor.eddiapp.util.ImageCallback;

class ImageLoadCallback implements ImageCallback {
    final ImagePagerAdapter pager;
    private final ImageView imageView;

    ImageLoadCallback(ImagePagerAdapter pager, ImageView imageView){
        this.pager = pager;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed(String url) {

    }

    @Override
    public void onLoaded(String url, final Bitmap bitmap) {
        // Skipped when the fragment or its activity is gone, so a late image is dropped.
        if (pager.activity!=null && pager.activity.getAbstractBaseActivity() != null){
            pager.activity.runOnUi(new ImageLoadedRunnable(this, imageView, bitmap));
        }
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }
}
