package com.valrilor.eddiapp.util;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

/*
 * Loads a MediaStore thumbnail in the background and posts it to the view to be displayed.
 */
class ThumbnailLoadTask implements Runnable {

	private final ImageView view;
	private final int thumbnailId;
	private final boolean animate;

	ThumbnailLoadTask(ImageView view, int thumbnailId, boolean animate) {
		this.view = view;
		this.thumbnailId = thumbnailId;
		this.animate = animate;
	}

	@Override
	public void run() {
		// A blocking content query for a MICRO_KIND thumbnail, which is why it runs off the UI
		// thread.
		Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(
				view.getContext().getContentResolver(), thumbnailId,
				MediaStore.Images.Thumbnails.MICRO_KIND, null);
		// A null thumbnail leaves the view as it was.
		if (thumb != null) {
			view.post(new ShowThumbnailTask(this, view, thumb, animate));
		}
	}
}
