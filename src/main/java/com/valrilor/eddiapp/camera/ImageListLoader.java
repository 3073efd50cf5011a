package com.valrilor.eddiapp.camera;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.LinkedList;

/**
 * Copies cursor rows into ImageInfo items on a worker thread. position is the row index in
 * newest-first order.
 */
class ImageListLoader implements Runnable {
    final ImageLoaderCallbacks loaderCallbacks;
    private final Cursor cursor;

    ImageListLoader(ImageLoaderCallbacks loaderCallbacks, Cursor cursor) {
        this.loaderCallbacks = loaderCallbacks;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // create a list of ImageInfo items and hand them
        // back over to the main thread for application
        LinkedList<ImageInfo> newImageInfos = new LinkedList<ImageInfo>();

        // A cursor that is already closed yields nothing and posts nothing.
        if (!cursor.isClosed()) {
            // The cursor is still alive; pull out our image info...
            // start by finding all the columns
            int colId = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
            // _ID must exist or this throws, while DATA is looked up without throwing.
            int colData = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

            // Now we start scanning, using existing column ids
            cursor.moveToFirst();

            int position = 0;

            while (!cursor.isAfterLast()) {
                Integer id = cursor.getInt(colId);

                // note that colData contains a file path
                // for a local file
                String data = cursor.getString(colData);

                ImageInfo info = new ImageInfo(position, id, data);
                newImageInfos.add(info);
                cursor.moveToNext();
                position++;
            }

            // Closed once it has been read, so this cursor cannot be read again for this load.
            cursor.close();

            // apply the collected items on the ui thread
            loaderCallbacks.activity.runOnUiThread(new ImageListApplier(this, newImageInfos));
        }
    }
}
