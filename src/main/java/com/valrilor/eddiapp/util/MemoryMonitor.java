/*
 * Writes the runtime's current total and free heap byte counts to the debug log on each call,
 * using one cached Runtime instance.
 */
package com.valrilor.eddiapp.util;

import android.util.Log;

public final class MemoryMonitor {

  private static final Runtime runtime;

  static {
    runtime = Runtime.getRuntime();
  }

  private static final String TAG = MemoryMonitor.class.getSimpleName();

  /**
   * Logs total and free memory amounts.
   */
  public static void logMemoryUsage() {
    Log.d(TAG, "totalMemory= " + runtime.totalMemory());
    Log.d(TAG, "freeMemory= " + runtime.freeMemory());
  }
}
