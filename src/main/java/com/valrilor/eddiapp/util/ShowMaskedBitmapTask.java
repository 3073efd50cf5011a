/*
 * Runs on the UI thread to put MaskBitmapTask's result into the view and, when asked, fade it in
 * from the zero alpha set by setMaskedBitmapAsync.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowMaskedBitmapTask implements Runnable {

	final MaskBitmapTask owner;
	private final ImageView view;
	private final Bitmap bitmap;
	private final boolean animate;

	public ShowMaskedBitmapTask(MaskBitmapTask owner, ImageView view,
			Bitmap bitmap, boolean animate) {
		this.owner = owner;
		this.view = view;
		this.bitmap = bitmap;
		this.animate = animate;
	}

	@Override
	public void run() {
		view.setImageBitmap(bitmap);
		if (animate)
			ImageDisplayHelper.fadeIn(view);
	}
}
