/*
 * Handles the product photo load. On success it passes the bitmap, the starting horizontal scroll
 * and both animation targets to a GalleryRevealRunnable through fragment.runOnUi. A failure does
 * nothing, and transform returns the bitmap unchanged.
 */
package com.valrilor.eddiapp.profile;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.util.ImageCallback;

class GalleryImageCallback implements ImageCallback{

    final TransactionCompleteFragment fragment;

    private final Object heightTarget;

    private final Object scrollTarget;

    private final int scrollX;

    GalleryImageCallback(TransactionCompleteFragment fragment, int scrollX, Object heightTarget, Object scrollTarget) {
        this.fragment = fragment;
        this.scrollX = scrollX;
        this.heightTarget = heightTarget;
        this.scrollTarget = scrollTarget;
    }

    @Override
    public void onLoadFailed(String url) {
    }

    @Override
    public Bitmap transform(Bitmap original) {
        return original;
    }

    @Override
    public void onLoaded(String url, Bitmap loadedBitmap) {
        // A null activity means the fragment is no longer attached, so the reveal is skipped
        // rather than touching its views.
        if (fragment.getActivity() != null) {
            fragment.runOnUi(new GalleryRevealRunnable(this, loadedBitmap, scrollX, heightTarget, scrollTarget));
        }
    }

}
