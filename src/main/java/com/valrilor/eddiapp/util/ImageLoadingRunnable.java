/*
 * Worker loop for an ImageLoader. It takes ImageOperations from the loader's queue one at a time,
 * serves each from the memory cache or decodes it through the loader, stores the result and
 * reports through the operation's callbacks. A shutdown operation ends the loop, and cancelled
 * operations are skipped. While it handles an operation it counts itself in the loader's
 * completedCount, which is changed under the loader's lock.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

class ImageLoadingRunnable implements Runnable
{
	private boolean busy;
	private String logTag;
	ImageOperation currentOperation;

	final ImageLoader loader;

	ImageLoadingRunnable(ImageLoader l)
	{
		loader = l;
		this.busy = false;
	}

	/**
	 * completedCount rises by one only on the step from idle to busy, so repeated calls do not
	 * count twice.
	 */
	private void setBusy()
	{
		if (!busy)
		{
			busy = true;
			synchronized (loader)
			{
				loader.completedCount++;
			}
		}
	}

	/**
	 * Undoes setBusy once. It is also called at the top of each pass, so a pass ended by an
	 * exception still leaves the count balanced.
	 */
	private void setIdle()
	{
		if (busy)
		{
			busy = false;
			synchronized (loader)
			{
				loader.completedCount--;
			}
		}
	}

	@Override
	public void run()
	{
		this.logTag = ImageLoader.TAG + loader.getLogtag() + " " + Thread.currentThread().getId();
		outerloop: while (true)
		{
			try
			{
				Log.d(logTag, "Waiting for an operation to be queued...");

				setIdle();
				Log.d(logTag, "Logged self as not busy and now executing take");
				currentOperation = null;
				// Blocks until an operation is queued; currentOperation is cleared first so it
				// never names a finished operation while the worker waits.
				currentOperation = loader.queue.take();
				Log.d(logTag, "Take executed and received: " + currentOperation.url);

				// Checked before setBusy, so an exiting worker is left counted as idle.
				if (currentOperation.isShutdown())
				{
					Log.d(logTag, "Operation is shutdown operation " + currentOperation);

					break outerloop;
				}
				setBusy();
				Log.d(logTag, "Now busy: " + currentOperation);
				if (!currentOperation.isCancelled())
				{
					Log.d(logTag, "An operation has been retrieved: " + currentOperation + " shouldCache: " + currentOperation.isCacheable());

					try
					{
						String imageUrl;
						// Cacheable operations load from the url; others load from the store name
						// when there is one, and from the url otherwise.
						if (this.currentOperation.isCacheable())
						{
							imageUrl = this.currentOperation.url;
						} else
						{
							if (this.currentOperation.storeName != null)
								imageUrl = this.currentOperation.storeName;
							else
								imageUrl = this.currentOperation.url;
						}
						String usedKey;
						// The memory-cache and callback key is the store name when set, e.g.
						// "profileround:" plus the url, and the url otherwise.
						if (this.currentOperation.storeName != null)
							usedKey = this.currentOperation.storeName;
						else
							usedKey = this.currentOperation.url;
						// When the chosen source is null, the operation fails at once and the
						// worker goes back to the queue.
						if (imageUrl == null)
						{
							this.currentOperation.onLoadFailed("URL for image was null");
							setIdle();
							continue outerloop;
						}

						String filename = TextFormats.hashCodeString(usedKey);

						Bitmap lruBitmap = null;
						if (ImageLoader.lruCache != null && ImageLoader.useLruCache)
							lruBitmap = ImageLoader.lruCache.get(usedKey);

						if (lruBitmap != null)
						{
							// Use the image from the memory cache rather than loading a new one
							Log.i(ImageLoader.TAG, "Found image in memory cache: " + usedKey);

							this.currentOperation.onLoaded(usedKey, lruBitmap);
						} else
						{
							Bitmap b;
							b = loader.decodeBitmap(imageUrl, this.currentOperation);

							if (b == null)
							{
								// A null decode while loading from cache is retried: the flag is
								// cleared and the operation resubmitted, so a second null goes to
								// onLoadFailed unless something sets the flag again.
								if (this.currentOperation.getShouldLoadFromCache())
								{

									this.currentOperation.setLoadFromCache(false);
									ImageLoader.loadRequest(this.currentOperation, false);
								} else
								{
									this.currentOperation.onLoadFailed("Failed to load Bitmap from URL");
								}
								setIdle();
								continue outerloop;
							}
							if (b.isRecycled())
							{
								new Exception().printStackTrace();
							}
							// Only cacheable bitmaps are transformed here and saved to bitmapCache
							// under the hashed key; others go into the memory cache as decoded.
							if (this.currentOperation.isCacheable())
							{
								b = this.currentOperation.transform(b);
								ImageLoader.bitmapCache.put(filename, b);
							}
							if (ImageLoader.lruCache != null && ImageLoader.useLruCache)
								ImageLoader.lruCache.put(usedKey, b);

							this.currentOperation.onLoaded(usedKey, b);
						}
					} catch (IOException e)
					{
						this.currentOperation.onLoadFailed("IOException: " + e.toString());
						Log.e(logTag, "IOException!");
						e.printStackTrace();
					}
				}else{
					Log.e(logTag, "Operation was cancelled!: "+ this.currentOperation);
				}
				setIdle();
			} catch (InterruptedException ie)
			{
				Log.e(logTag, "Interrupted while accessing the queue!");
				ie.printStackTrace();
			}
			currentOperation = null;
		}
		currentOperation = null;
		Log.d(logTag, "Exiting imageLoadingThread");
	}
}
