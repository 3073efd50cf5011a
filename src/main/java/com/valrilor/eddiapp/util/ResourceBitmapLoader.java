/*
 * Decodes bitmaps for the image loader from the app's packaged resources. Here the image URL
 * string holds a numeric resource id rather than an address.
 */
package com.valrilor.eddiapp.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceBitmapLoader extends ImageLoader {
    private static final String TAG = ResourceBitmapLoader.class.getSimpleName();
    private final Resources resources = AppManager.getContext().getResources();

    @Override
    protected Bitmap decodeBitmap(final String imageUrl, final ImageOperation operation) {
        final String resId = imageUrl;

        final BitmapFactory.Options o = new BitmapFactory.Options();
        // With inScaled set, BitmapFactory scales the image from the resource's density to the
        // display density.
        o.inScaled = true;

        // Integer.parseInt throws NumberFormatException when the URL is not a plain integer.
        Bitmap bitmap = BitmapFactory.decodeResource(
            resources,
            Integer.parseInt(resId),
            o);

        return bitmap;
    }

    @Override
    protected String getLogtag() {
        return TAG;
    }
}
