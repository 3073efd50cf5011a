/*
 * Receives a loaded product image and passes it unchanged to the adapter's showImage for its page
 * view. A failed load does nothing, so that page stays blank.
 */
package com.valrilor.eddiapp.browse;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.util.ImageCallback;

/**
 *	Callback object for when a product image is loaded into the gallery view.
 *
 */
class ProductImageLoadCallback implements ImageCallback{
    final ProductImageAdapter adapter;

    private final ProductDetalImageView imageView;

    ProductImageLoadCallback(final ProductImageAdapter adapter,
                             final ProductDetalImageView imageView){
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public Bitmap transform(final Bitmap bitmap){
        return bitmap;
    }

    @Override
    public void onLoadFailed(String url) {}

    @Override
    public void onLoaded(final String url, final Bitmap bitmap){
        this.adapter.showImage(this.imageView, bitmap);
    }
}
