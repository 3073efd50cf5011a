package com.valrilor.eddiapp.graphics;

import android.graphics.Bitmap;

/**
 * A decoded bitmap waiting to be uploaded into the GL texture it was loaded for.
 */
public class TextureBitmap {
    public final int textureId;
    public final Bitmap bitmap;

    public TextureBitmap(int textureId, Bitmap bitmap) {
        this.textureId = textureId;
        this.bitmap = bitmap;
    }
}
