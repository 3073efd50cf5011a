package com.valrilor.eddiapp.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

  public static int copy(final InputStream is, final OutputStream os) throws IOException {
    int count = 0;
    final byte[] b = new byte[16384];
    int i;
    while((i = is.read(b)) != -1) {
      os.write(b, 0, i);
      count += i;
    }
    return count;
  }

  /**
   * Closes {@code closeable}, ignoring any checked exceptions. Does nothing if
   * {@code closeable} is null.
   */
  public static void closeQuietly(final Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {}
    }
  }

  /**
   * <p>Reads a single entry as a byte[].
   *
   * <p>This method buffers internally; you may wish to pass in a
   * BufferedInputStream to avoid double-buffering.
   */
  public static byte[] readFully(final InputStream is) throws IOException {
    if (is == null) throw new IllegalArgumentException("is == null");
    ByteArrayOutputStream baos = null;
    byte[] buf = new byte[4096];
    try {
      baos = new ByteArrayOutputStream(buf.length);
      int count;
      while ((count = is.read(buf, 0, buf.length)) >= 0)
        baos.write(buf, 0, count);
      return baos.toByteArray();
    } finally {
      closeQuietly(baos);
    }
  }
}
