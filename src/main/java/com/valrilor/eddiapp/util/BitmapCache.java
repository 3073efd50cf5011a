/*
 * Stores bitmaps on disk in a least-recently-used cache under the app's cache directory, keyed by
 * strings, behind one lazily created shared instance. The disk cache is opened on a background
 * thread by OpenDiskCacheTask, which assigns diskCache, clears initializing and calls notifyAll on
 * lock. Every public accessor first waits on lock while initializing is true, so calls made before
 * the open finishes block instead of seeing no cache. Bitmaps are written as PNG at quality 100
 * through an editor and read back by decoding a snapshot's stream. clearCache deletes the cache
 * and then repeats the same open sequence.
 */
package com.valrilor.eddiapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapCache {
    /**
     * Created and opened on the first getBitmapCache call; every later call returns this object.
     */
    private static BitmapCache instance = null;

    private static final int APP_VERSION = 1;
    private static final int VALUE_COUNT = 1;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private static final int MAX_SIZE_BYTES = 50 * 1024 * 1024;
    private static final String DISK_CACHE_DIR = "image-cache";
    public static final int BUFFER_SIZE = 8 * 1024;
    static final String TAG = BitmapCache.class.getSimpleName();
    /**
     * Assigned by OpenDiskCacheTask while it holds lock; stays null if opening never succeeds, and
     * each accessor then acts as an empty cache.
     */
    DiskLruCache diskCache;
    /**
     * Monitor shared with OpenDiskCacheTask; it guards diskCache and initializing and is the
     * object that is waited on and notified.
     */
    final Object lock = new Object();
    /**
     * Starts true so that calls made before the first open wait; OpenDiskCacheTask sets it false
     * and clearCache sets it true again.
     */
    boolean initializing = true;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;

    /**
     * Writes to value index 0, the single value of each entry, and returns compress's result so
     * the caller can choose between commit and abort; the stream is closed in finally even if
     * compress throws.
     */
    private boolean writeBitmap(final Bitmap bitmap, DiskLruCache.Editor editor) throws IOException {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(editor.newOutputStream(0), BUFFER_SIZE);
            return bitmap.compress(compressFormat, compressQuality, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Uses the external cache directory when external storage is mounted or is not removable,
     * otherwise the internal one, and appends dirName, giving a path such as "<cache
     * dir>/image-cache".
     */
    private static File getCacheDirectory(String dirName) {
        Context context = AppManager.getContext();
        String extStoreState = Environment.getExternalStorageState();
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(extStoreState) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + dirName);
    }

    /**
     * The first call builds the instance and starts the asynchronous open.
     */
    public static BitmapCache getBitmapCache() {
        if (instance == null) {
            instance = new BitmapCache();
            instance.openDiskCache();
        }
        return instance;
    }

    /**
     * Returns null when the key has no entry, when there is no disk cache, or on IOException;
     * decodeStream itself returns null for data it cannot decode.
     */
    public Bitmap getBitmap(String key) {
        synchronized (lock) {
            // Wait while disk cache is started from background thread
            while (initializing) {
                try {
                    // wait releases lock so that OpenDiskCacheTask can enter and notify; the loop
                    // re-checks the flag because an interrupted or spurious wakeup returns here
                    // too.
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            Bitmap bitmap = null;
            if (diskCache != null) {
                DiskLruCache.Snapshot snapshot = null;
                try {
                    snapshot = diskCache.get(key);
                    if (snapshot == null) {
                        return null;
                    }
                    final InputStream in = snapshot.getInputStream(0);
                    if (in != null) {
                        final BufferedInputStream buffIn = new BufferedInputStream(in, BUFFER_SIZE);
                        bitmap = BitmapFactory.decodeStream(buffIn);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (snapshot != null) {
                        // The snapshot is closed only after decoding, because decodeStream reads
                        // from the snapshot's stream.
                        snapshot.close();
                    }
                }
            }
            return bitmap;
        }
    }

    public void clearCache() {
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskCache != null) {
                try {
                    diskCache.delete();
                    // The flag is raised before the reopen task starts, so any caller that gets
                    // lock after this waits for the new cache instead of using the deleted one.
                    initializing = true;
                    File diskCacheDir = getCacheDirectory(DISK_CACHE_DIR);
                    new OpenDiskCacheTask(this).execute(diskCacheDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns without writing when there is no disk cache or when edit returns null, which
     * DiskLruCache does while the entry is already being edited.
     */
    public void put(String key, final Bitmap bitmap) throws IOException {
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskCache == null) {
                return;
            }
            DiskLruCache.Editor editor = null;
            try {
                editor = diskCache.edit(key);
                if (editor == null) {
                    return;
                }
                if (writeBitmap(bitmap, editor)) {
                    // The entry is committed only after a successful compress; a failed compress
                    // aborts the edit, so no partial entry is kept.
                    diskCache.flush();
                    editor.commit();
                } else {
                    editor.abort();
                }
            } catch (IOException e) {
                // On an I/O error the open edit is aborted, and errors from the abort itself are
                // dropped.
                try {
                    if (editor != null) {
                        editor.abort();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Resolves the cache directory and starts the background open; getBitmapCache calls this once,
     * right after construction.
     */
    protected void openDiskCache() {
        File diskCacheDir = getCacheDirectory(DISK_CACHE_DIR);
        new OpenDiskCacheTask(this).execute(diskCacheDir);
    }

    @Deprecated
    public boolean hasBitmap(String key) {
        synchronized (lock) {
            // Wait while disk cache is started from background thread
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskCache != null) {
                DiskLruCache.Snapshot snapshot = null;
                try {
                    // The snapshot is closed at once, so this only checks whether an entry exists;
                    // it reports false on IOException or when there is no disk cache.
                    snapshot = diskCache.get(key);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
                return snapshot != null;
            }
        }
        return false;
    }

    public long getSize() {
        synchronized (lock) {
            // Wait while disk cache is started from background thread
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {

                }
            }
            // Bytes currently stored, as counted by DiskLruCache, or 0 when there is no disk
            // cache.
            return diskCache != null ? diskCache.size() : 0;
        }
    }
}
