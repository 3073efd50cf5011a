/*
 * Requests a new image GUID and its storage buckets for one filled slot, then hands them to an
 * UploadReadyRunnable on a new thread. S3AuthLoaderCallbacks creates one instance per filled slot,
 * with loader id IMAGE_GUID_LOADER plus the slot index. index records which upload item the result
 * belongs to. Each response also overwrites the manager's shared imageBucket.
 */
package com.valrilor.eddiapp.camera;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.ImageDetails;
import com.valrilor.eddiapp.net.dto.ImageGuidRequest;

class ImageGuidLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    /**
     * Slot index in pendingImages, which UploadReadyRunnable uses directly as the position in
     * manager.uploadItems.
     */
    int index;
    private PendingImage pendingImage;
    final PendingImageManager manager;

    ImageGuidLoaderCallbacks(PendingImageManager manager, PendingImage pendingImage, int index) {
        this.manager = manager;
        this.pendingImage = pendingImage;
        this.index = index;
    }

    public void handleGuidLoaded(Loader<ImageDetails> loader, ImageDetails result) {
        try {
            Log.d(PendingImageManager.TAG, "NEW IMAGE GUID - " + result.getGUID());
            Log.d(PendingImageManager.TAG, "NEW IMAGE GUID BUCKET - " + result.getImageBucket());
            Log.d(PendingImageManager.TAG, "NEW IMAGE GUID THUMBNAIL - " + result.getImageThumbnailBucket());
            String pendingGuid = result.getGUID();
            String pendingBucket = result.getImageBucket();
            String pendingBucketThumb = result.getImageThumbnailBucket();
            manager.imageBucket = result.getImageBucket();
            // The new thread fills the upload item and, when this is the last outstanding GUID,
            // calls finishUploads, so the uploads never run on the UI thread.
            new Thread(new UploadReadyRunnable(this, pendingGuid, pendingBucket, pendingBucketThumb)).start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public Loader<ImageDetails> onCreateLoader(int loaderId, Bundle options) {
        return new ApiLoader<ImageDetails>(this.manager.rootView.getContext(), new ImageGuidRequest());
    }

    public void onLoadFinished(Loader loader, Object result) {
        // The raw LoaderCallbacks type delivers Object, so the result is cast to ImageDetails
        // here.
        handleGuidLoaded(loader, (ImageDetails) result);
    }

    public void onLoaderReset(Loader loader) { }
}
