package com.valrilor.eddiapp.camera;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * On the UI thread, imageInfos is replaced with a new list, and the adapter's items are
 * replaced with the same items.
 */
class ImageListApplier implements Runnable {
    private final LinkedList imageList;
    final ImageListLoader imageListLoader;

    ImageListApplier(ImageListLoader imageListLoader, LinkedList imageList) {
        this.imageListLoader = imageListLoader;
        this.imageList = imageList;
    }

    @Override
    public void run() {
        imageListLoader.loaderCallbacks.activity.imageInfos = new ArrayList<ImageInfo>();
        imageListLoader.loaderCallbacks.activity.imageInfos.addAll(imageList);
        imageListLoader.loaderCallbacks.activity.galleryAdapter.clear();
        imageListLoader.loaderCallbacks.activity.galleryAdapter.addAll(imageList);
    }
}
