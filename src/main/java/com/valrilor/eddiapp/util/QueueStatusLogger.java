package com.valrilor.eddiapp.util;

import android.util.Log;

class QueueStatusLogger implements Runnable {
	@Override
	public void run() {
		// Reschedules itself every 500 ms only while debugLogging is on. Once the chain stops,
		// only resumeAll() posts it again, on a fresh start.
		if (ImageLoader.debugLogging) {
			Log.d(ImageLoader.TAG, String.format("LOAD QUEUE:BUSY:TOTAL Http: %s:%s:%s Resource: %s:%s:%s Cached: %s:%s:%s", 
					ImageLoader.httpLoader.getQueueSize(), 
					ImageLoader.httpLoader.getCompletedCount(),
					ImageLoader.httpLoader.getWorkerCount(), 
					ImageLoader.resourceQueue.getQueueSize(),
					ImageLoader.resourceQueue.getCompletedCount(),
					ImageLoader.resourceQueue.getWorkerCount(), 
					ImageLoader.cachedQueue.getQueueSize(),
					ImageLoader.cachedQueue.getCompletedCount(),
					ImageLoader.cachedQueue.getWorkerCount()
					));
			ImageLoader.handler.postDelayed(ImageLoader.statusLogger, 500);
		}
	}
}
