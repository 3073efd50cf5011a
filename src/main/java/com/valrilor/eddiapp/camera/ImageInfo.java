package com.valrilor.eddiapp.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image for a slot: its position in the gallery grid and its MediaStore id (both -1 for a
 * photo just taken) and the file holding it.
 */
public class ImageInfo implements Parcelable {
    public static final Parcelable.Creator<ImageInfo> CREATOR = new ImageInfoCreator();

    public int galleryPosition;
    public int imageId;
    public String imagePath;

    public ImageInfo(int galleryPosition, int imageId, String imagePath) {
        this.galleryPosition = galleryPosition;
        this.imageId = imageId;
        this.imagePath = imagePath;
    }

    public ImageInfo(Parcel in) {
        galleryPosition = in.readInt();
        imageId = in.readInt();
        imagePath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(galleryPosition);
        dest.writeInt(imageId);
        dest.writeString(imagePath);
    }
}
