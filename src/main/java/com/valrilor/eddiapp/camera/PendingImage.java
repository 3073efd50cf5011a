/*
 * An image button used as a pending-image slot that may carry an ImageInfo describing the picture
 * in it. Its getters fall back to -1 or null when no info is attached, and setPrimaryIndicator
 * always drops the info, leaving the slot empty apart from the indicator icon.
 */
package com.valrilor.eddiapp.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.valrilor.eddiapp.R;

public class PendingImage extends ImageButton{
    private ImageInfo imageInfo;

    public PendingImage(Context context) {
        super(context);
    }

    public PendingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PendingImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the primary indicator icon or clears the image; either way the slot loses its
     * ImageInfo, so hasImageInfo becomes false.
     */
    public void setPrimaryIndicator(boolean isPrimary) {
        if (isPrimary) {
            setImageDrawable(getResources().getDrawable(R.drawable.ico_primary_image_indicator));
        } else {
            setImageDrawable(null);
        }

        this.imageInfo = null;
    }

    public boolean hasImageInfo() {
        return null != imageInfo;
    }

    public int getGalleryPosition() {
        return null == imageInfo ? -1 : imageInfo.galleryPosition;
    }

    public int getImageId() {
        return null == imageInfo ? -1 : imageInfo.imageId;
    }

    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    public String getPathToImage() {
        return null == imageInfo ? null : imageInfo.imagePath;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * Selected slots get the glow background; others go back to the placeholder.
     */
    public void setSelectedBackground(boolean toggleOn) {
        setBackgroundResource(toggleOn ? R.drawable.camera_glows_selected : R.drawable.camera_image_placeholder);
    }
}
