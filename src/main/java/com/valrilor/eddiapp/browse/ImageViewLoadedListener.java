/*
 * Callback that takes over how a loaded pager image is applied.
 */
package com.valrilor.eddiapp.browse;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageViewLoadedListener {
    void onImageLoaded(ImageView iv, Bitmap b);
}
