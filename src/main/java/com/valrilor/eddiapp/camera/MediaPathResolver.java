/*
 * Looks up the DATA column, a local file path, for one media URI. The CursorLoader query runs
 * synchronously on the calling thread, so that thread blocks until the query returns.
 */
package com.valrilor.eddiapp.camera;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaPathResolver {
    public static String getRealPathFromUri(Context context, Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int colIndex = cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATA
            );

            // Only the first row is read; the finally block closes the cursor even when the column
            // lookup throws.
            cursor.moveToFirst();
            return cursor.getString(colIndex);
        } finally {
            cursor.close();
        }
    }
}
