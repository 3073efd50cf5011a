/*
 * Runs on the UI thread with the processed capture. It adds the bitmap and its saved-path info to
 * the pending tracker and shows the rollup, and only then ends capture.
 */
package com.valrilor.eddiapp.camera;

import android.graphics.Bitmap;

class PictureResultPoster implements Runnable {
    final PictureProcessor processor;
    private final Bitmap bitmap;
    private final ImageInfo imageInfo;

    PictureResultPoster(PictureProcessor processor, Bitmap bitmap, ImageInfo imageInfo) {
        this.processor = processor;
        this.bitmap = bitmap;
        this.imageInfo = imageInfo;
    }

    @Override
    public void run() {
        processor.activity.pendingTracker.addImage(bitmap, imageInfo);
        processor.activity.showRollup();
        processor.activity.finishCapture();
    }
}
