package com.valrilor.eddiapp.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.valrilor.eddiapp.util.ImageLoader;
import com.valrilor.eddiapp.util.ImageOperation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * GL textures of the browse sprites. Drawable textures are decoded and uploaded at once and shared
 * by resource id until clearAll. Image URLs get a texture of their own, which stays empty until
 * the image loader delivers the bitmap; it is then handed to the GL thread through
 * BrowseActivity.addRendererItem and uploaded with uploadBitmap. Sizes are in stage units, where
 * the stage height is the base height in pixels. Call only on the GL thread.
 */
public class TextureCache {
    private static final Map<Integer, Integer> resourceTextures = new HashMap<>();
    private static final Set<Integer> uploaded = new HashSet<>();
    private static final Set<Integer> urlTextures = new HashSet<>();
    private static float baseHeight = 1;

    /**
     * Forgets every texture. Used for a new GL context, where the old handles are gone already.
     */
    public static void clearAll() {
        resourceTextures.clear();
        uploaded.clear();
        urlTextures.clear();
    }

    public static void setBaseSize(float width, float height) {
        baseHeight = height;
    }

    private static int createTexture() {
        int[] handles = new int[1];
        GLES20.glGenTextures(1, handles, 0);
        ShaderUtils.checkGlError("glGenTextures");
        return handles[0];
    }

    /**
     * Returns the shared texture of the drawable; the size arguments do not apply to drawables,
     * which keep the size they were decoded at.
     */
    public static int loadTexture(Context context, int drawableResId, float targetWidth, float targetHeight,
                                  float scaleFactor) {
        Integer handle = resourceTextures.get(drawableResId);
        if (handle == null) {
            handle = createTexture();
            resourceTextures.put(drawableResId, handle);
            uploadBitmap(handle, BitmapFactory.decodeResource(context.getResources(), drawableResId));
        }
        return handle;
    }

    /**
     * Starts loading the image at the URL, scaled to targetWidth x targetHeight stage units times
     * scaleFactor, and returns its texture. isUploaded tells when it is ready.
     */
    public static int loadTexture(Context context, String url, float targetWidth, float targetHeight,
                                  float scaleFactor) {
        int handle = createTexture();
        urlTextures.add(handle);
        int width = Math.max(1, Math.round(targetWidth * baseHeight * scaleFactor));
        int height = Math.max(1, Math.round(targetHeight * baseHeight * scaleFactor));
        ImageLoader.load(new ImageOperation(url, new TextureLoadCallback(handle, width, height), width, height,
                ImageOperation.PRIORITY_NORMAL));
        return handle;
    }

    /**
     * Uploads the bitmap into the texture. A texture released in the meantime, or a bitmap that
     * failed to decode, is skipped.
     */
    public static void uploadBitmap(int textureId, Bitmap bitmap) {
        if (bitmap == null || (!urlTextures.contains(textureId) && !resourceTextures.containsValue(textureId))) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        ShaderUtils.checkGlError("texImage2D");
        uploaded.add(textureId);
    }

    public static boolean isUploaded(int textureId) {
        return uploaded.contains(textureId);
    }

    /**
     * Deletes a URL texture. Drawable textures are shared and stay until clearAll.
     */
    public static void releaseTexture(int textureId) {
        if (urlTextures.remove(textureId)) {
            uploaded.remove(textureId);
            GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
        }
    }
}
