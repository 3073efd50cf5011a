/*
 * Background job for setMaskedBitmapAsync. It masks the source with the camera-pending mask,
 * scaling the source first when it is smaller than the view. It then posts the result to the
 * activity's UI thread through ShowMaskedBitmapTask.
 */
package com.valrilor.eddiapp.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valrilor.eddiapp.R;

class MaskBitmapTask implements Runnable {

	private final Bitmap source;
	private final ImageView target;

	private final Activity activity;
	private final boolean animate;

	MaskBitmapTask(Bitmap source, ImageView target, Activity activity,
			boolean animate) {
		this.source = source;
		this.target = target;
		this.activity = activity;
		this.animate = animate;
	}

	@Override
	public void run() {
		Bitmap maskedBitmap;
		// Scaling is needed only when the source is smaller than the view in either dimension;
		// applyMask stretches the mask to the bitmap, so masking a small source would give a small
		// image.
		if (source.getWidth() >= this.target.getWidth()
				&& source.getHeight() >= this.target.getHeight()) {
			maskedBitmap = ImageDisplayHelper.applyMask(source,
					this.target, R.drawable.camera_pending_image_mask);
		} else {
			maskedBitmap = ImageDisplayHelper.applyMask(
					ImageDisplayHelper.scaleBitmap(source, this.target.getWidth(),
							this.target.getHeight(), true), this.target,
					R.drawable.camera_pending_image_mask);
		}

		// With no activity the result is dropped and the view stays as it was.
		if (activity != null) {
			activity.runOnUiThread(new ShowMaskedBitmapTask(this, target, maskedBitmap, animate));
		}
	}
}
