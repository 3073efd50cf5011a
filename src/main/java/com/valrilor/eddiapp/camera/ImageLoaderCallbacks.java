/*
 * Supplies and consumes the gallery cursor for the activity's LoaderManager. onCreateLoader builds
 * a CursorLoader over external-storage images, newest first by date taken, and stores it on the
 * activity. When the load finishes, the cursor goes to an ImageListLoader on a new thread, which
 * reads it into ImageInfo items and posts them back to the UI thread.
 */
package com.valrilor.eddiapp.camera;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final CameraActivity activity;

    ImageLoaderCallbacks(CameraActivity activity) {
        this.activity = activity;
    }

    public void onCursorLoaded(Loader loader, Cursor cursor) {
        // processing can take a bit, so we do it in a background thread
        // and send the results to the ui layer once the processing
        // is completed
        ImageListLoader listLoader = new ImageListLoader(this, cursor);
        // Reading every row happens off the UI thread, because a large gallery can take a while to
        // scan.
        new Thread(listLoader).start();
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        String colId = MediaStore.Images.ImageColumns._ID;
        String colData = MediaStore.Images.ImageColumns.DATA;
        String orderBy = String.format("%s DESC", MediaStore.Images.ImageColumns.DATE_TAKEN);

        // DATE_TAKEN is projected next to the id and file path, but only the id and path are read
        // when the list is built.
        String[] projection = new String[] { colId, colData, MediaStore.Images.ImageColumns.DATE_TAKEN };

        activity.cursorLoader = new CursorLoader(
                activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, "", null, orderBy
        );

        return activity.cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The loader's result object is the Cursor built in onCreateLoader, so the cast holds.
        onCursorLoaded(loader, (Cursor) o);
    }

    /**
     * Nothing is released here; ImageListLoader closes the cursor once it has read it.
     */
    @Override
    public void onLoaderReset(Loader loader) {}
}
