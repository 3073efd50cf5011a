/*
 * Runs on its own thread for each GUID response. It copies the GUID and buckets into the upload
 * item at the slot's index and counts down pendingUploadCount. The run that brings the count to
 * zero or below calls finishUploads on its own thread, so every upload happens there.
 */
package com.valrilor.eddiapp.camera;

import android.util.Log;

class UploadReadyRunnable implements Runnable {
    private final String guid;
    private final String imageBucket;
    private final String thumbnailBucket;
    final ImageGuidLoaderCallbacks callbacks;
    UploadReadyRunnable(ImageGuidLoaderCallbacks callbacks, String guid, String imageBucket, String thumbnailBucket){
        this.callbacks = callbacks;
        this.guid = guid;
        this.imageBucket = imageBucket;
        this.thumbnailBucket = thumbnailBucket;
    }

    @Override
    public void run() {
        // The slot index from S3AuthLoaderCallbacks is used directly as the position in
        // uploadItems.
        callbacks.manager.uploadItems.get(callbacks.index).guid = guid;
        callbacks.manager.uploadItems.get(callbacks.index).fullBucket = imageBucket;
        callbacks.manager.uploadItems.get(callbacks.index).thumbnailBucket = thumbnailBucket;
        callbacks.manager.pendingUploadCount -= 1;
        Log.d("Image ready for upload at index: ", String.valueOf(callbacks.index));
        // Start uploading once every GUID request has returned
        if(callbacks.manager.pendingUploadCount <= 0) {
            callbacks.manager.finishUploads();
        }
    }
}
