/*
 * Background-thread step of the image pipeline. It writes the downloaded bitmap to the file
 * through the owning callback's post, then posts NotifyImageReadyRunnable to the activity's UI
 * thread.
 */
package com.valrilor.eddiapp.social;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.AbstractBaseActivity;

import java.io.File;

class SaveImageRunnable implements Runnable {

	final ImageLoadCallback owner;
	private final File file;
	private final Bitmap bitmap;
	private final AbstractBaseActivity activity;
	private final ImageReadyListener listener;
	
	SaveImageRunnable(ImageLoadCallback owner, File file, Bitmap bitmap, AbstractBaseActivity activity, ImageReadyListener listener) {
		this.owner = owner;
		this.file = file;
		this.bitmap = bitmap;
		this.activity = activity;
		this.listener = listener;
		
	}
	@Override
	public void run() {
		this.owner.post.saveBitmapToFile(file, this.bitmap);
		// This runs even when the write failed, since saveBitmapToFile catches its own exceptions
		// and still returns the file.
		activity.runOnUiThread(new NotifyImageReadyRunnable(this, listener, file));
		
	}

}
