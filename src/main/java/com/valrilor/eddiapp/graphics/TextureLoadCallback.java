package com.valrilor.eddiapp.graphics;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.browse.BrowseActivity;
import com.valrilor.eddiapp.util.ImageCallback;

/**
 * Hands a loaded image, scaled to the texture size, to the GL thread of the browse screen.
 */
class TextureLoadCallback implements ImageCallback {
    private final int textureId;
    private final int width;
    private final int height;

    TextureLoadCallback(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoaded(String url, Bitmap bitmap) {
        BrowseActivity.addRendererItem(new TextureBitmap(textureId, Bitmap.createScaledBitmap(bitmap, width, height, true)));
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public void onLoadFailed(String url) {
    }
}
