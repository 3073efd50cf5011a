/*
 * Handles taps on the gallery grid and keeps the grid's check state and the activity's pending
 * tracker in step. A checked item is added as a pending image while the tracker is below its
 * limit; it gets a masked copy of its on-screen thumbnail and the rollup is shown. Any other tap
 * unchecks the item, removes it from the tracker by grid position and shows the rollup again.
 */
package com.valrilor.eddiapp.camera;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valrilor.eddiapp.util.ImageDisplayHelper;
import com.valrilor.eddiapp.views.GalleryGridItem;

class CameraItemClickListener implements AdapterView.OnItemClickListener {
    final CameraActivity activity;

    CameraItemClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // check to see if the item that was clicked
        // is already checked or not
        Log.d(CameraActivity.TAG5, String.format(
                "onItemClick: position: %d isChecked: %s currentCount: %d maxCount: %d",
                i, activity.gridView.isItemChecked(i),
                activity.pendingTracker.getCurrentCount(),
                activity.pendingTracker.getMaxImageCount()
        ));

        // The limit test is strict: with a maximum of 4 and 4 already pending, the tap takes the
        // else branch and the item is unchecked.
        if (activity.gridView.isItemChecked(i) &&
                activity.pendingTracker.getCurrentCount() < activity.pendingTracker.getMaxImageCount()) {
            ImageInfo info = activity.galleryAdapter.getItem(i);
            PendingImage pendingImage = activity.pendingTracker.addImage(info);

            if (pendingImage != null) {
                GalleryGridItem gi = (GalleryGridItem) view;
                Drawable d = gi.imageView.getDrawable();

                if (d != null) {
                    // The thumbnail already on screen is reused through its BitmapDrawable, so the
                    // file is not decoded again.
                    Bitmap bm = ((BitmapDrawable) d).getBitmap();

                    if (bm != null) {
                        ImageDisplayHelper.setMaskedBitmapAsync(bm, pendingImage, activity, true);
                    }
                }

                activity.showRollup();
            }
        }
        else {
            // unselect from grid view
            activity.gridView.setItemChecked(i, false);

            // Removal is keyed by grid position, the same index the grid reports for the tap.
            activity.pendingTracker.removeImage(i);
            activity.showRollup();
        }
    }
}
