/*
 * Measures how long the main thread spends between matched markBlockStart and markBlockEnd calls.
 * Start times are kept on a stack so the calls can nest, and any block longer than one second
 * prints a stack trace. Calls made from other threads do nothing.
 */
package com.valrilor.eddiapp.util;

import android.util.Log;

import java.util.LinkedList;

public class UiThreadMonitor {
    private static final String TAG = UiThreadMonitor.class.getSimpleName();


    private static LinkedList<Long> blockStartTimes = new LinkedList<Long>();

    public static void markBlockStart() {
        // The thread with id 1 is taken to be the main thread.
        if (Thread.currentThread().getId() == 1) {
            long start = System.nanoTime();
            Log.d(TAG, "Started blocking UI Thread: at level: " + blockStartTimes.size());
            blockStartTimes.push(start);
        }
    }

    public static void markBlockEnd() {
        if (Thread.currentThread().getId() == 1) {
            long end = System.nanoTime();
            // Pops the most recent start, so the calls pair up like brackets; the nanoseconds are
            // divided by 1e6 to get milliseconds, so 1,500,000,000 ns becomes 1500 ms. An end call
            // without a matching start makes pop throw NoSuchElementException.
            long blockedTime = (long) ((end - blockStartTimes.pop()) / 1000000f);

            Log.d(TAG, "Stopped blocking UI Thread: at level: " + blockStartTimes.size() + " blocked for " + blockedTime + " miliseconds");

            if (blockedTime > 1000) {
                (new Exception("Blocked for too long.")).printStackTrace();
            }
        }
    }

}
