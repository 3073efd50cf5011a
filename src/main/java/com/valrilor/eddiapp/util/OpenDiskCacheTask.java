/*
 * Opens the DiskLruCache on an AsyncTask background thread and hands it to BitmapCache while
 * holding that cache's lock. It then clears initializing and wakes every thread that is waiting in
 * a BitmapCache accessor. The directory to open is the first element of the execute parameters.
 */
package com.valrilor.eddiapp.util;

import android.os.AsyncTask;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

class OpenDiskCacheTask extends AsyncTask<File, Void, Void> {
    final BitmapCache cache;

    OpenDiskCacheTask(BitmapCache cache) {
        this.cache = cache;
    }

    @Override
    protected Void doInBackground(File... params) {
        return openCache(params);
    }

    protected Void openCache(File... params) {
        // Holding the lock makes the assignment and the flag change visible together to threads
        // that resume from wait.
        synchronized (cache.lock) {
            try {
                File diskCacheDir = params[0];

                // app version 1, one value per entry, 50 MB maximum size
                cache.diskCache = DiskLruCache.open(diskCacheDir, 1, 1, 52428800L);
                cache.initializing = false;
                cache.lock.notifyAll(); // Wake-up any waiting thread
            } catch (IOException e) {
                // On failure only a log entry is written; diskCache and initializing are not
                // changed.
                Log.e(BitmapCache.TAG, "While trying to open DiskLruCache: " + e.toString());
            }
        }
        return null;
    }
}
