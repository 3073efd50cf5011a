/*
 * Runnable that sets a loaded bitmap on one gallery image view; the adapter posts it to the UI
 * thread because the image loader's callback may run off that thread.
 */
package com.valrilor.eddiapp.browse;

import android.graphics.Bitmap;

/**
 *	A Runnable that sets an ImageView to display a Bitmap.
 *
 */
class ShowImageRunnable implements Runnable{
    final ProductImageAdapter adapter;

    private final ProductDetalImageView imageView;

    private final Bitmap bitmap;

    ShowImageRunnable(final ProductImageAdapter adapter,
                      final ProductDetalImageView imageView, final Bitmap bitmap){
        this.adapter = adapter;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run(){
        this.imageView.setImageBitmap(this.bitmap);
    }
}
