/*
 * SaveImageRunnable posts this to the UI thread to pass the saved image file to the listener, so
 * onImageReady runs on the UI thread.
 */
package com.valrilor.eddiapp.social;

import java.io.File;

class NotifyImageReadyRunnable implements Runnable {

	final SaveImageRunnable owner;
	private final ImageReadyListener listener;
	private final File file;

	NotifyImageReadyRunnable(SaveImageRunnable owner, ImageReadyListener listener, File file) {
		this.owner = owner;
		this.listener = listener;
		this.file = file;
	}

	@Override
	public void run() {
		this.listener.onImageReady(file);
	}

}
