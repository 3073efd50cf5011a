/*
 * Callbacks for one image URL: a loaded bitmap, a bitmap transform, and a failed load.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;

public interface ImageCallback {

	public void onLoaded(String url, Bitmap imageBitmap);
	public Bitmap transform(Bitmap imgFactory);
	public void onLoadFailed(String url);

}
