/*
 * Runs on the UI thread after a failed load and replaces the image with the default drawable. It
 * drops the view's tracked operation and starts a new load whose url is the default resource id as
 * text, keeping the same prefix, mask, animation and priority. It then reports the error to the
 * caller's callback.
 */
package com.valrilor.eddiapp.util;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class FallbackImageTask implements Runnable {
	final ActivityImageCallback owner;
	private final ImageView view;
	private final String url;
	private final int defaultRes;
	private final String storeName;
	private final int placeholderRes;
	private final WeakReference activityRef;
	private final boolean animate;
	private final ImageCallback callback;
	private final int requestPriority;
	private final String errorMessage;

	FallbackImageTask(ActivityImageCallback owner, ImageView view, String url, int defaultRes, String storeName,
			int placeholderRes, WeakReference activityRef, boolean animate, ImageCallback callback, int requestPriority,
			String errorMessage) {
		this.owner = owner;
		this.view = view;
		this.url = url;
		this.defaultRes = defaultRes;
		this.storeName = storeName;
		this.placeholderRes = placeholderRes;
		this.activityRef = activityRef;
		this.animate = animate;
		this.callback = callback;
		this.requestPriority = requestPriority;
		this.errorMessage = errorMessage;
	}

	@Override
	public void run() {
		// Stops when the view now holds an operation for another url.
		if (ImageDisplayHelper.operations.get(this.view) != null && !((ImageOperation) 
			ImageDisplayHelper.operations.get(this.view)).getUrl().equals(this.url)) {
			return;
		}
		// Removed first so that loadImageInternal finds no existing operation for the view, and so
		// neither skips the load nor cancels the failed one.
		ImageDisplayHelper.operations.remove(this.view);
		Log.d(ImageDisplayHelper.TAG, "Image not loaded for masked picture: setting default image: " + this.view);
		// The activity may have been collected by now, in which case it is passed on as null.
		ImageDisplayHelper.loadImageInternal(this.defaultRes + "", this.storeName, this.view, this.placeholderRes,
				this.defaultRes, (Activity) this.activityRef.get(), this.animate, this.callback, this.requestPriority);
		// The caller still hears about the failure even though a default image is shown.
		if (this.callback != null)
			this.callback.onLoadFailed(this.errorMessage);
	}
}
