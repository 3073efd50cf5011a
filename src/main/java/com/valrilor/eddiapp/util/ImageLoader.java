/*
 * Manages three shared loader instances, each a priority queue served by five ImageLoadingRunnable
 * worker threads. resumeAll must run before loadRequest. Its first call creates the loaders,
 * starts their workers and schedules the status logger for 500 ms later. Later calls clear pending
 * work and cancel a scheduled shutdown. loadRequest routes each operation by its url. pauseAll
 * clears the queues and schedules cleanupTask for ten seconds later; unless resumeAll removes it
 * first, that task stops the workers and resets running.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.util.LruCache;

import com.valrilor.eddiapp.net.HttpRequestQueue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Asynchronous Image loader. Each loader runs 5 worker threads.
 */
public abstract class ImageLoader {
	/**
	 * Pending operations shared by this loader's workers. PriorityBlockingQueue hands them out in
	 * ImageOperation's natural order, not in arrival order.
	 */
	BlockingQueue<ImageOperation> queue = new PriorityBlockingQueue<ImageOperation>();
	private List<ImageLoadingRunnable> workers;
	private static final int THREAD_COUNT = 5;
	private String logTag;

	int completedCount = 0;

	final static String TAG = ImageLoader.class.getSimpleName();
	static Handler handler = new Handler();
	static boolean running = false;
	static boolean debugLogging = false;
	static boolean useLruCache = false;
	
	static HttpRequestQueue httpLoader;
	static BitmapCache bitmapCache;
	static CachedBitmapLoader resourceQueue;
	static ResourceBitmapLoader cachedQueue;

	static LruCache<String, Bitmap> lruCache;
	
	private static Set<String> pendingUrls;

	public static ImageOperation load(ImageOperation r) {
		loadRequest(r, true);
		return r;
	}

	public static ImageOperation loadRequest(ImageOperation r,
			boolean cacheable) {
		// resumeAll() must have run, and no idle cleanup may have followed since; otherwise an Error
		// is thrown.
		if (running) {
			// lookup is non-null whenever url is, so only a null url sends the operation to
			// onLoadFailed.
			String lookup = (r.storeName != null) ? r.storeName : r.url;
			if (r.url != null && lookup != null) {
				try {
					// A numeric url such as "42" goes to cachedQueue as cacheable. Any other
					// string, such as an http address, throws NumberFormatException and is routed
					// by the cacheable flag.
					Integer.parseInt(r.url);
					/* quite sure this is a resource id */
					r.markCacheable();
					cachedQueue.enqueue(r);
				} catch (NumberFormatException e) {
					/* not a resource id */
					if (cacheable) {
						r.setLoadFromCache(true);
						resourceQueue.enqueue(r);
					} else {
						r.markCacheable();
						httpLoader.enqueue(r);
					}
				}
			} else {
				Log.e(TAG, "Operation has null url and was not added to a queue: " + r);
				r.onLoadFailed("URL was null");
			}
		} else {
			throw new Error("ImageLoader threads not running: did you forget to call requestImageLoader() from an Activity?");
		}
		return r;
	}

	public static void resumeAll() {
		// Each shared object is created only once, so repeated calls reuse the same loaders and
		// cache.
		if (bitmapCache == null) bitmapCache = BitmapCache.getBitmapCache();
		if (pendingUrls == null) pendingUrls = new HashSet<String>();
		if (httpLoader == null) httpLoader = new HttpRequestQueue();
		if (resourceQueue == null) resourceQueue = new CachedBitmapLoader();		
		if (cachedQueue == null) cachedQueue = new ResourceBitmapLoader();
		// Created only when useLruCache is set, with a maximum size of 10 × 1024 × 1024 =
		// 10,485,760 in the units of LruCache.sizeOf.
		if (lruCache == null && useLruCache) lruCache = new LruCache<String, Bitmap>(1024 * 1024 * 10);
		
		if (!running) {
			httpLoader.startWorkers();
			resourceQueue.startWorkers();
			cachedQueue.startWorkers();
			running = true;
			handler.postDelayed(statusLogger, 500);
		} else {
			// If the loaders are already running, this cancels a pending idle shutdown from
			// pauseAll and drops old work instead of starting threads again.
			handler.removeCallbacks(cleanupTask);
			httpLoader.clearQueue();
			resourceQueue.clearQueue();
			cachedQueue.clearQueue();
			if (lruCache != null && useLruCache) lruCache.evictAll();
		}
	}

	public static Runnable statusLogger = new QueueStatusLogger();
	
	public static void pauseAll() {
		httpLoader.clearQueue();
		resourceQueue.clearQueue();
		cachedQueue.clearQueue();
		// Threads keep running; they stop only if resumeAll() does not remove cleanupTask within 10
		// seconds.
		handler.postDelayed(cleanupTask, 10000);
	}

	public static Runnable cleanupTask = new IdleCleanupRunnable();

	/**
	 * Enqueues straight onto cachedQueue, skipping the running check and the url routing of
	 * loadRequest.
	 */
	public static void dispatchToCache(ImageOperation r) {
		cachedQueue.enqueue(r);
	}
	
	protected abstract Bitmap decodeBitmap(String url, ImageOperation op);

	private void startWorker() {
		ImageLoadingRunnable worker = new ImageLoadingRunnable(this);
		workers.add(worker);
		new Thread(worker).start();
	}

	protected void startWorkers() {
		// Only the first call after construction or after shutdown creates workers, so repeated
		// calls never add threads beyond THREAD_COUNT.
		if (workers == null) {
			workers = new ArrayList<ImageLoadingRunnable>();
			for (int i = 0; i < THREAD_COUNT; i++) {
				startWorker();
			}
		} 
	}

	protected void enqueue(ImageOperation r) {
		queue.add(r);
	}

	protected void shutdown() {
		Log.d(logTag, "Shutting down imageLoadingThreads");
		if (workers != null) {
			Log.d(getLogtag(), "Shutting down imageLoadingThreads since they are not null");
			// After clearing, one shutdown operation is queued per worker. The list is then
			// dropped so that a later startWorkers builds a fresh set.
			clearQueue();
			for (int i = 0; i < workers.size(); i++) {
				Log.d(getLogtag(), "Shutting down imageLoadingThread");
				enqueue(ImageOperation.createShutdownOperation());
			}
			workers.clear();
			workers = null;
		}
	}

	/**
	 * Drops waiting operations and cancels each worker's current one; the threads themselves keep
	 * running.
	 */
	protected void clearQueue() {
		queue.clear();
		if (workers != null) {
			for (ImageLoadingRunnable thread : workers) {
				if (thread.currentOperation != null)
					thread.currentOperation.cancel();
			}
		}
	}

	public int getQueueSize() {
		return queue.size();
	}

	public int getCompletedCount() {
		return completedCount;
	}

	protected abstract String getLogtag();

	/**
	 * workers is null before startWorkers and after shutdown, so this count can only be read while
	 * workers exist.
	 */
	public int getWorkerCount() {
		return workers.size();
	}

	public ImageLoader() {
		this.logTag = TAG + getLogtag();
	}
}
