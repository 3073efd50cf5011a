/*
 * Single-method interface that returns a Drawable for a string path.
 */
package com.valrilor.eddiapp.util;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    public Drawable getDrawable(String path);
}
