/*
 * Wraps a caller's ImageCallback for one view load. The worker thread calls transform to apply the
 * optional mask, then calls onLoaded or onLoadFailed, and these are forwarded to the activity's UI
 * thread as ImageLoadRunnable or FallbackImageTask. A weak activity reference lets a finished
 * activity be collected, and once it is gone the results are dropped.
 */
package com.valrilor.eddiapp.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ActivityImageCallback implements ImageCallback {
	/**
	 * Weak so that a pending load does not keep a finished activity alive.
	 */
	private final WeakReference activityRef;
	private final ImageCallback callback;
	/**
	 * Mask drawable id, or -1 for no mask.
	 */
	private final int placeholderRes;
	private final ImageView view;
	private final String url;
	private final int defaultRes;
	/**
	 * Holds the prefix passed by loadImageInternal; FallbackImageTask reuses it when it loads the
	 * default image.
	 */
	private final String storeName;
	private final boolean animate;
	private final int requestPriority;

	ActivityImageCallback(WeakReference activityRef, ImageCallback callback, int placeholderRes, ImageView view, String url, int defaultRes, 
			String storeName, boolean animate, int requestPriority) {
		this.activityRef = activityRef;
		this.callback = callback;
		this.placeholderRes = placeholderRes;
		this.view = view;
		this.url = url;
		this.defaultRes = defaultRes;
		this.storeName = storeName;
		this.animate = animate;
		this.requestPriority = requestPriority;

	}

	@Override
	public Bitmap transform (Bitmap original){
		// The wrapped callback sees the original, and the returned bitmap comes only from the mask
		// step below.
		if(callback !=null)
			callback.transform(original);
		return placeholderRes !=-1? ImageDisplayHelper.applyMask(original, view, placeholderRes) : original;
	}

	@Override
	public void onLoadFailed(final String error)
	{
		if(activityRef.get()!=null)
			((Activity) activityRef.get()).runOnUiThread(new FallbackImageTask(this, view, url, defaultRes, storeName, placeholderRes, activityRef, animate, callback, requestPriority, error));
	}

	@Override
	public void onLoaded(String storeName,final Bitmap b){

		if(activityRef.get()!=null)
			((Activity) activityRef.get()).runOnUiThread(new ImageLoadRunnable(this, view, storeName, b, animate,callback));
	}
}
