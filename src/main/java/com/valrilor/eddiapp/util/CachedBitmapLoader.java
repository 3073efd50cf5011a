/*
 * Loads bitmaps only from the shared BitmapCache, turning each URL into a cache key with
 * TextFormats.hashCodeString. The image operation is not used here, and a cache miss yields null.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;

public class CachedBitmapLoader extends ImageLoader {
    private static final String TAG = CachedBitmapLoader.class.getSimpleName();
    /**
     * Getting the shared cache here creates it and starts opening it if this is the first use.
     */
    private BitmapCache bitmapCache2 = BitmapCache.getBitmapCache();

    @Override
    protected Bitmap decodeBitmap(String url, ImageOperation imageOperation) {
        String key = TextFormats.hashCodeString(url);
        return bitmapCache2.getBitmap(key);
    }

    @Override
    protected String getLogtag() {
        return TAG;
    }
}
