/*
 * Posted to the view by ThumbnailLoadTask to show the thumbnail on the UI thread and, when asked,
 * fade it in from the zero alpha set by setThumbnailAsync.
 */
package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowThumbnailTask implements Runnable {

	final ThumbnailLoadTask owner;
	private final ImageView view;
	private final Bitmap bitmap;
	private final boolean animate;

	ShowThumbnailTask(ThumbnailLoadTask owner, ImageView view, Bitmap bitmap,
			boolean animate) {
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
