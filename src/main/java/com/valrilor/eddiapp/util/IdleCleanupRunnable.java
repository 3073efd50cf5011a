package com.valrilor.eddiapp.util;

/**
 * Posted by pauseAll. Stops all workers and clears running, so loadRequest throws until resumeAll()
 * runs again.
 */
class IdleCleanupRunnable implements Runnable {
	@Override
	public void run() {
		if (ImageLoader.httpLoader != null) ImageLoader.httpLoader.shutdown();
		if (ImageLoader.resourceQueue != null) ImageLoader.resourceQueue.shutdown();
		if (ImageLoader.cachedQueue != null) ImageLoader.cachedQueue.shutdown();
		ImageLoader.running = false;
		ImageLoader.handler.removeCallbacks(ImageLoader.statusLogger);
	}
}
