/*
 * Plugs http downloading into ImageLoader. decodeBitmap fetches and decodes each url through
 * HttpUtil.loadBitmap with the given ImageOperation, and getLogtag supplies this class's simple
 * name as the log tag.
 */
package com.valrilor.eddiapp.net;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.util.ImageLoader;
import com.valrilor.eddiapp.util.ImageOperation;

/**
 * The ImageLoader queue that downloads images over http.
 */
public class HttpRequestQueue extends ImageLoader {
    private static final String TAG = HttpRequestQueue.class.getSimpleName();

    @Override
    protected Bitmap decodeBitmap(String url, ImageOperation imageOperation) {
        return HttpUtil.loadBitmap(url, imageOperation);
    }

    @Override
    protected String getLogtag() {
        return TAG;
    }
}
