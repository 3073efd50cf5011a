/*
 * Persists Java-serialized objects and raw bytes in two places. Named stores live in the app's
 * private files directory, reached through the application context; absolute paths have their
 * writes checked against the external-storage mount and get missing parent folders created. Each
 * save deletes any old file first, then writes afresh. Store methods log failures and return null
 * or nothing, while the File-based object calls rethrow failures as IOException. Encrypted stores
 * wrap the file streams in a cipher built from a caller-supplied key string, so a load needs the
 * same key the save used.
 */
package com.valrilor.eddiapp.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Saves and loads objects and files in app-private and external storage.
 *
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public final class StorageManager {
  private static final String TAG = "StorageManager";

  /**
   * Gates only some logs: the opening log of loadObject and the logs of saveObject and fileExists.
   * The store methods log regardless. Being static, setDEBUG switches it for every caller.
   */
  private static boolean debugEnabled = true;

  /**
   * Reads object from the filesystem.
   *
   * @param file file to read from
   * @return Object that was read
   * @throws IOException the read failed.
   */
  public static Serializable loadObject(final File file) throws IOException {
    if (file == null) throw new IllegalArgumentException("file == null");
    if (debugEnabled) Log.d(TAG, "Loading: " + file.getAbsolutePath());
    Serializable result = null;
    ObjectInputStream ois = null;
    try {
      // openInputStream returns null for a missing or unreadable file, so this constructor then
      // fails and the Throwable branch below reports it as an IOException.
      ois = new ObjectInputStream(openInputStream(file));
      result = (Serializable) ois.readObject();
    } catch (final FileNotFoundException e) {
      Log.e(TAG, e.getMessage());
      throw new IOException(e.getMessage());
    } catch (final Throwable t) {
      // A throwable without a message falls back to toString(), which names its class, so the log
      // line and the new IOException carry some text.
      final String message = t.getMessage() != null
          ? t.getMessage()
          : t.toString();
      Log.e(TAG, message);
      throw new IOException(message);
    } finally {
      if (ois != null) IoUtils.closeQuietly(ois);
    }
    Log.d(TAG, "Loaded: " + result);
    return result;
  }

  /**
   * Reads object from the filesystem.
   *
   * @param storeName name of the store to read from
   * @return Object that was read
   */
  public static Serializable loadStoreObject(final String storeName) {
    if (storeName == null) throw new IllegalArgumentException("store == null");
    Log.d(TAG, "Loading: " + storeName);
    Serializable result = null;
    final Context context = AppManager.getContext();
    ObjectInputStream ois = null;
    try {
      // openFileInput looks storeName up in the app's private files directory. A missing store
      // lands in the FileNotFoundException branch, and the method returns null instead of
      // throwing.
      ois = new ObjectInputStream(context.openFileInput(storeName));
      result = (Serializable) ois.readObject();
    } catch (final FileNotFoundException e) {
      Log.e(TAG, e.getMessage());
    } catch (final Throwable t) {
      // Here the fallback for a message-less throwable is just its simple class name. The method
      // still returns null after logging.
      final String message = t.getMessage() != null
          ? t.getMessage()
          : t.getClass().getSimpleName();
      Log.e(TAG, message);
    } finally {
      IoUtils.closeQuietly(ois);
    }
    Log.d(TAG, "Loaded: " + result);
    return result;
  }

  /**
   * Reads object from the filesystem.
   *
   * @param storeName name of the store to read from
   * @return Object that was read
   */
  public static Serializable loadEncryptedStoreObject(final String storeName, final String key) {
    if (storeName == null) throw new IllegalArgumentException("store == null");
    Log.d(TAG, "Loading: " + storeName);
    Serializable result = null;
    final Context context = AppManager.getContext();
    ObjectInputStream ois = null;
    try {
      // DESKeySpec takes the first 8 bytes of the key string in the platform default charset. A
      // shorter key throws InvalidKeyException and a null key throws NullPointerException; both
      // are caught below, so the method returns null.
      final DESKeySpec keySpec = new DESKeySpec(key.getBytes());
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      final SecretKey secretKey= keyFactory.generateSecret(keySpec);
      final Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      // Bytes are decrypted as ObjectInputStream pulls them. A different key string from the one
      // used by saveEncryptedStoreObject makes this read fail, and null is returned.
      ois = new ObjectInputStream(new CipherInputStream(context.openFileInput(storeName), cipher));
      result = (Serializable) ois.readObject();
    } catch (final FileNotFoundException e) {
      Log.e(TAG, e.getMessage());
    } catch (final Throwable t) {
      final String message = t.getMessage() != null
          ? t.getMessage()
          : t.getClass().getSimpleName();
      Log.e(TAG, message);
    } finally {
      IoUtils.closeQuietly(ois);
    }
    Log.d(TAG, "Loaded: " + result);
    return result;
  }

  /**
   * Saves object to persistent storage.
   *
   * @param file The file name under which to store the object.
   * @throws IOException if there is a problem reading or writing to
   *     persistent storage.
   */
  public static void saveObject(final File file, final Serializable object) throws IOException {
    if (file == null) throw new IllegalArgumentException("file == null");
    if (object == null) throw new IllegalArgumentException("object == null");
    if (debugEnabled) Log.d(TAG, "Saving: " + file.getAbsolutePath());
    ObjectOutputStream oos = null;
    try {
      // cleanup
      deleteFile(file);
      oos = new ObjectOutputStream(openOutputStream(file));
      oos.writeObject(object);
      oos.flush();
    } catch (final Exception e) {
      final String message = e.getMessage();
      Log.e(TAG, message);
      throw new IOException(message);
    } finally {
      if (oos != null) IoUtils.closeQuietly(oos);
    }
    if (debugEnabled) Log.d(TAG, "Saved: " + file.getAbsolutePath());
  }

  /**
   * Saves object to persistent storage.
   *
   * @param storeName The file name under which to store the object.
   * @param object    The Object to be stored.
   */
  public static void saveStoreObject(final String storeName, final Serializable object) {
    Log.d(TAG, "Saving: " + storeName);
    final Context context = AppManager.getContext();
    ObjectOutputStream oos = null;
    try {
      // cleanup
      context.deleteFile(storeName);
      // MODE_PRIVATE creates or truncates the file so that only this app can open it.
      oos = new ObjectOutputStream(context.openFileOutput(storeName, Context.MODE_PRIVATE));
      oos.writeObject(object);
      oos.flush();
    } catch (final Exception e) {
      Log.e(TAG, e.getMessage());
    } finally {
      IoUtils.closeQuietly(oos);
    }
    Log.d(TAG, "Saved: " + storeName);
  }

  /**
   * Saves encrypted object to persistent storage.
   *
   * @param storeName The file name under which to store the object.
   * @param object    The Object to be stored.
   */
  public static void saveEncryptedStoreObject(final String storeName, final Serializable object, final String key) {
    Log.d(TAG, "Saving: " + storeName);
    final Context context = AppManager.getContext();
    ObjectOutputStream oos = null;
    try {
      final DESKeySpec keySpec = new DESKeySpec(key.getBytes());
      final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
      final SecretKey secretKey= keyFactory.generateSecret(keySpec);
      final Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
      // The cipher is built and initialised before the old store is deleted, so a bad key fails
      // while the existing store is still intact.
      cipher.init(Cipher.ENCRYPT_MODE, secretKey);
      // cleanup
      context.deleteFile(storeName);
      // Object bytes pass through the cipher on their way to the file. The final padded block is
      // written only when the stream is closed, which closeQuietly does in the finally block, not
      // by flush.
      oos = new ObjectOutputStream(new CipherOutputStream(context.openFileOutput(storeName, Context.MODE_PRIVATE), cipher));
      oos.writeObject(object);
      oos.flush();
    } catch (final Exception e) {
      Log.e(TAG, e.getMessage());
    } finally {
      IoUtils.closeQuietly(oos);
    }
    Log.d(TAG, "Saved: " + storeName);
  }

  /**
   * Saves object to persistent storage.
   *
   * @param storeName The file name under which to store the object.
   * @param object The Object to be stored.
   * @param key Not used; the object is stored unencrypted.
   */
  public static void saveStoreObjectWithKey(
      final String storeName,
      final Serializable object,
      final String key) {
    saveStoreObject(storeName, object);
  }

  public static void writeBytes(final String absPath, final byte[] bytes) throws IOException {
    if (absPath == null) throw new IllegalArgumentException("absPath == null");
    if (bytes == null) throw new IllegalArgumentException("bytes == null");
    FileOutputStream stream = null;
    try {
      final File f = new File(absPath);
      // Any existing file is removed first. openOutputStream then checks the external-storage
      // mount and creates missing parent directories, throwing IOException if either step fails.
      if (f.exists()) f.delete();

      stream = openOutputStream(f);
      stream.write(bytes);
    } finally {
      IoUtils.closeQuietly(stream);
    }
  }

  public static void writeText(final String absPath, final String s) throws IOException {
    if (s == null) throw new IllegalArgumentException("s == null");
    // getBytes() encodes with the platform default charset, so a reader must decode with the same
    // charset.
    writeBytes(absPath, s.getBytes());
  }

  public static byte[] readBytes(final String absPath) {
    if (absPath == null) throw new IllegalArgumentException("absPath == null");
    final File f = new File(absPath);
    FileInputStream stream = null;
    try {
      // The buffer is sized from the file length and must be filled by one read. Only when count
      // equals that length is the array returned; otherwise the method logs and returns null.
      final byte[] b = new byte[(int)f.length()];
      stream = openInputStream(f);
      final int count = stream.read(b);
      if (count == b.length) return b;
      else Log.e(TAG, "count != buffer.length");
    } catch (Throwable t) {
      Log.e(TAG, t.getMessage());
    } finally {
      IoUtils.closeQuietly(stream);
    }
    return null;
  }

  public static boolean isExternalStorageMounted() {
    final String state = Environment.getExternalStorageState();
    // Both read-write and read-only mounts count as mounted here. On a read-only mount, the later
    // mkdirs or FileOutputStream call reports the failure.
    return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
  }

  public static void deleteStoreFile(final String storeName)  {
    Log.d(TAG, "Deleting: " + storeName);
    // The result of Context.deleteFile is not checked, so the Deleted log appears whether or not a
    // store existed.
    AppManager.getContext().deleteFile(storeName);
    Log.d(TAG, "Deleted: " + storeName);
  }

  public static boolean deleteFile(final File file) {
    if (file == null) throw new IllegalArgumentException("file == null");
    // Returns false without deleting when the path is missing or is a directory; otherwise it
    // returns the result of File.delete().
    if (!file.isFile()) return false;
    return file.delete();
  }

  public static Serializable loadObjectFromPath(final String absPath) throws IOException {
    if (absPath == null) throw new IllegalArgumentException("absPath == null");
    return StorageManager.loadObject(new File(absPath));
  }

  public static void saveObjectToPath(final String absPath, final Serializable object) throws IOException {
    if (absPath == null) throw new IllegalArgumentException("absPath == null");
    if (object == null) throw new IllegalArgumentException("object == null");
    StorageManager.saveObject(new File(absPath), object);
  }

  public static boolean deleteFileAtPath(final String absPath) {
    if (absPath == null) throw new IllegalArgumentException("absPath == null");
    return StorageManager.deleteFile(new File(absPath));
  }

  public static boolean fileExists(final String absPath) {
    // Unlike the other path methods there is no null check, so a null path throws
    // NullPointerException from the File constructor.
    final File f = new File(absPath);
    if (debugEnabled) Log.d(TAG, "absPath=" + absPath + "; fileExists=" + f.exists());
    return f.exists();
  }

  public static FileInputStream openStoreInput(final String storeName) throws FileNotFoundException {
    return AppManager.getContext().openFileInput(storeName);
  }

  public static FileInputStream openInputStream(final File file) throws FileNotFoundException  {
    // A missing or unreadable file gives null instead of an exception, so callers must check the
    // result before reading.
    if (file.exists() && file.canRead()) return new FileInputStream(file);
    return null;
  }

  public static FileInputStream openInputStreamAtPath(final String absPath) throws FileNotFoundException  {
    final File file = new File(absPath);
    if (file.exists() && file.canRead()) return new FileInputStream(absPath);
    return null;
  }

  public static FileOutputStream openStoreOutput(final String storeName) throws FileNotFoundException {
    return AppManager.getContext().openFileOutput(storeName, Context.MODE_PRIVATE);
  }

  public static FileOutputStream openOutputStream(final File file)throws IOException {
    if (!isExternalStorageMounted()) throw new IOException("External storage unavailable.");
    // The first element from FileUtils.splitPath is taken as the parent directory. It is created
    // with mkdirs when absent, and a failed mkdirs aborts with an IOException.
    final String[] split = FileUtils.splitPath(file.getAbsolutePath());
    final File parentFile = new File(split[0]);
    if (!parentFile.exists()) {
      if (!parentFile.mkdirs()) throw new IOException("mkdirs failed: " + split[0]);
    }
    return new FileOutputStream(file);
  }

  public static FileOutputStream openOutputStreamAtPath(final String absPath) throws IOException {
    // Same mount check and parent-directory creation as openOutputStream, applied to a path
    // string.
    if (!isExternalStorageMounted()) throw new IOException("External storage unavailable.");
    final String[] split = FileUtils.splitPath(absPath);
    final File parentFile = new File(split[0]);
    if (!parentFile.exists()) {
      if (!parentFile.mkdirs()) throw new IOException("mkdirs failed: " + split[0]);
    }
    return new FileOutputStream(absPath);
  }

  public static void setDEBUG(final boolean DEBUG) { StorageManager.debugEnabled = DEBUG; }
}
