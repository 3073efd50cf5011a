/*
 * Takes the result of one image download for a SocialPost and passes it on. A failure goes
 * straight to the listener. A loaded bitmap goes to SaveImageRunnable, which writes it to the
 * target file and then notifies the listener.
 */
package com.valrilor.eddiapp.social;

import android.graphics.Bitmap;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.util.ImageCallback;

import java.io.File;

class ImageLoadCallback implements ImageCallback
{
	final SocialPost post;
	private final File file;
	private final AbstractBaseActivity activity;
	private final ImageReadyListener listener;

	ImageLoadCallback(SocialPost post, ImageReadyListener listener, File file, AbstractBaseActivity activity) {
		this.post = post;
		this.listener = listener;
		this.file = file;
		this.activity = activity;
	}

	@Override
	public Bitmap transform(Bitmap imageBitmap) {
		return imageBitmap;
	}

	@Override
	public void onLoadFailed(String url) {
		listener.onImageFailed();

	}

	@Override
	public void onLoaded(String url, Bitmap imageBitmap) {
		// A separate thread keeps the PNG write off whichever thread delivered the bitmap.
		Thread t = new Thread(new SaveImageRunnable(this, file, imageBitmap, activity, listener));
		t.start();

	}
}
