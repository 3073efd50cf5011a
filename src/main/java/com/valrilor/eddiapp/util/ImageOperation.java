/*
 * One image request queued to ImageLoader. It carries the url, an optional store name, the view
 * size and a priority, and it forwards transform and load results to its callback. compareTo ranks
 * higher priority first, with a shutdown marker at the top priority. cancel marks the request
 * cancelled under requestLock and aborts any HTTP request registered through setHttpRequest.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;

import org.apache.http.client.methods.HttpRequestBase;

public class ImageOperation implements ImageCallback, Comparable {

	public static final int PRIORITY_LOW = 10;
	public static final int PRIORITY_NORMAL = 20;
	public static final int PRIORITY_HIGH = 30;
	/**
	 * Above the other priorities, so compareTo ranks a shutdown marker ahead of queued work.
	 */
	public static final int PRIORITY_SHUTDOWN = 100;
	final String url;

	final String storeName;
	HttpRequestBase httpRequest;

	private final ImageCallback callback;
	private boolean shutdown = false;
	/**
	 * Read and written under requestLock, because cancel and the worker thread run on different
	 * threads.
	 */
	private Boolean cancelled = false;
	/**
	 * ImageLoadingRunnable clears loadFromCache before a retry; cacheable is set only through
	 * markCacheable.
	 */
	private boolean loadFromCache = false, cacheable = false;
	private Object requestLock = new Object();
	private boolean active = false;
	private int priority =0;
	private int width, height;

	public ImageOperation(String url, ImageCallback callback, int width,
			int height, int priority) {

		this.url = url;
		this.callback = callback;
		this.storeName = null;
		this.width = width;
		this.height = height;
		this.priority = priority;

	}

	public ImageOperation(String url, String storeName, ImageCallback callback,
			int width, int height, int priority) {
		this.url = url;
		this.storeName = storeName;
		this.callback = callback;

		this.width = width;
		this.height = height;
		this.priority = priority;

	}

	static ImageOperation createShutdownOperation() {
		// Built with no url, store name or callback, so only isShutdown tells it apart, and its
		// callbacks do nothing.
		ImageOperation r = new ImageOperation(null, null, 0, 0,
				PRIORITY_SHUTDOWN);
		r.shutdown = true;
		return r;
	}

	final boolean isShutdown() {
		return this.shutdown;
	}

	final boolean isCancelled() {
		synchronized (requestLock) {
			return this.cancelled;
		}
	}

	final void markCacheable() {
		cacheable = true;
	}

	final boolean isCacheable() {
		return this.cacheable;
	}
	private void abortRequest(){
		if(httpRequest !=null){
			// On the main thread the abort runs on a new thread, which keeps network teardown off
			// the UI thread.
			if( Looper.getMainLooper().getThread() == Thread.currentThread()){
				// when called on the main thread, abort from a separate thread
				new Thread(new AbortRequestTask(this)).start();
			}else{
				httpRequest.abort();
			}
		}
	}

	final boolean getShouldLoadFromCache() {
		return this.loadFromCache;
	}

	final void setLoadFromCache(boolean loadFromCache) {
		this.loadFromCache = loadFromCache;
	}
	
	public int comparePriority(ImageOperation r) {
		// A higher priority compares as smaller. For example, this at 30 against 20 gives 20 - 30
		// = -10, so in ascending order the HIGH operation comes first.
		return r.priority - this.priority;
	}

	@Override
	public Bitmap transform(Bitmap original) {
		// Without a callback this returns null rather than the original.
		if (callback != null)
			return callback.transform(original);
		return null;
	}

	@Override
	public void onLoadFailed(String error) {
		if (callback != null)
			callback.onLoadFailed(error);
	}

	@Override
	public void onLoaded(String storeName, Bitmap original) {
		if (callback != null) {
			callback.onLoaded(storeName, original);
		}
	}

	/**
	 * cancelled is set before the abort, so a worker that has not yet started this operation skips
	 * it.
	 */
	public void cancel() {
		Log.d(ImageLoader.TAG, "Attempting to cancel this operation: " + this);
		synchronized (requestLock) {
			this.cancelled = true;
		}
		abortRequest();
	}

	@Override
	public int compareTo(Object another) {
		return comparePriority((ImageOperation) another);
	}

	public int getHeight() {
		return height;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	// This is used to track the active request for later cancellation
	public void setHttpRequest(HttpRequestBase r) {
		synchronized (requestLock) {
			this.httpRequest = r;
		}
	}

	@Override
	public String toString(){
		return url + " as "+ storeName;
	}
}
