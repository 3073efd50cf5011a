/*
 * ThumbnailDecoder passes this to runOnUiThread. On the UI thread it places one decoded thumbnail
 * in the first empty slot, then calls the activity's showRollup.
 */
package com.valrilor.eddiapp.camera;

import android.graphics.Bitmap;

class DecodedImageDelivery implements Runnable {
    final ThumbnailDecoder decoder;
    private final Bitmap bitmap;
    private final ImageInfo imageInfo;

    DecodedImageDelivery(ThumbnailDecoder decoder, Bitmap bitmap, ImageInfo imageInfo) {

        this.decoder = decoder;
        this.bitmap = bitmap;
        this.imageInfo = imageInfo;
    }

    public void run() {
        // addImage(Bitmap, ImageInfo) uses findFirstEmptySlot, and when no slot is free setImageAt
        // returns without placing the bitmap.
        decoder.manager.addImage(bitmap, imageInfo);
        decoder.manager.activity.showRollup();
    }
}
