/*
 * Acts as the Parcelable.Creator for ImageInfo: createFromParcel rebuilds one item through
 * ImageInfo's Parcel constructor, and newArray allocates a typed array of the requested size, each
 * through a thin helper.
 */
package com.valrilor.eddiapp.camera;

import android.os.Parcel;
import android.os.Parcelable;

class ImageInfoCreator implements Parcelable.Creator<ImageInfo> {
    public ImageInfo createImageInfo(Parcel p) {
        return new ImageInfo(p);
    }

    public ImageInfo[] newImageInfoArray(int size) {
        return new ImageInfo[size];
    }

    @Override
    public ImageInfo createFromParcel(Parcel parcel) {
        return createImageInfo(parcel);
    }

    @Override
    public ImageInfo[] newArray(int i) {
        return newImageInfoArray(i);
    }
}
