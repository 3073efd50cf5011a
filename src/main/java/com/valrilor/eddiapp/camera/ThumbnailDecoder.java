/*
 * Decodes saved images into thumbnails on a background thread and hands each one to the UI thread.
 * restoreState starts it with the saved infos. For each info it reads the bounds, picks a
 * power-of-two sample size that keeps both sides above 320, decodes the image, and posts a
 * DecodedImageDelivery that calls addImage.
 */
package com.valrilor.eddiapp.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;

class ThumbnailDecoder implements Runnable {
    final PendingImageManager manager;
    private final ArrayList imageInfos;

    ThumbnailDecoder(PendingImageManager manager, ArrayList imageInfos) {
        this.manager = manager;
        this.imageInfos = imageInfos;
    }

    public void run() {
        // Stops at the number of registered slots, so infos beyond that count are not decoded.
        for (int i = 0; i < imageInfos.size() && i < manager.pendingImages.size(); i++) {
            ImageInfo imageInfo = (ImageInfo) imageInfos.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageInfo.imagePath, options);
            int reqHeight = 320;
            int reqWidth = 320;

            int sampleSize = 1;
            // For a 1280x960 image: at 1 the halves are 640 and 480, so go to 2; at 2, 1280/4 =
            // 320 is not above 320, so decode at 2, giving 640x480.
            while (options.outWidth / (2 * sampleSize) > reqWidth
                    && options.outHeight / (2 * sampleSize) > reqHeight) {
                sampleSize *= 2;
            }

            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;

            Log.d(PendingImageManager.TAG, String.format("Decoding image %s at sampleSize: %d",
                    imageInfo.imagePath, sampleSize));

            Bitmap postBitmap = BitmapFactory.decodeFile(imageInfo.imagePath, options);
            final ImageInfo pImageInfo = imageInfo;
            final Bitmap pBitmap = postBitmap;

            // The bitmap goes to runOnUiThread because placing it updates slot views, which
            // Android allows only on the UI thread.
            manager.activity.runOnUiThread(new DecodedImageDelivery(this, pBitmap ,pImageInfo));
        }
    }
}
