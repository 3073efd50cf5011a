/*
 * Static helpers for Android file handling: writing a byte array to a path, deleting files and
 * directory trees, splitting and naming paths, measuring files, opening streams and checking
 * whether external storage is mounted. Deleting a tree is a mutual recursion: deleteRecursively
 * empties a directory through deleteDirectoryContents, which calls deleteFileOrDirectory on each
 * entry, which calls deleteRecursively again for subdirectories. Symbolic links are checked first
 * so that the contents of their targets are not removed. Failures on entries inside a directory
 * are ignored, but the final delete of the top entry still throws.
 */
package com.valrilor.eddiapp.util;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
	public static final byte MODE_OFF = 0;
	public static final byte MODE_ON = 1;

	public static final String STORE_DIR = "store/";
	public static final String SDCARD_DIR = "SDCard/";
	public static final String HOME_STORE_DIR = "store//home/user/";
	public static final String SDCARD_PATH = SDCARD_DIR;

	private static final String LOG_TAG = FileUtils.class.getSimpleName();

	/**
	 * Copies data to a new or truncated file through IoUtils.copy and returns that call's result.
	 * Both streams are closed in finally even when the copy throws, and a null path fails before
	 * any file is opened.
	 */
	public static int writeBytes(String path, byte[] data) throws IOException {
		FileOutputStream out = null;
		if (path != null) {
			ByteArrayInputStream in = null;
			try {
				out = new FileOutputStream(path);
				in = new ByteArrayInputStream(data);
				return IoUtils.copy(in, out);
			} finally {
				IoUtils.closeQuietly((Closeable) in);
				IoUtils.closeQuietly(out);
			}
		} else {
			throw new IllegalArgumentException("path==null");
		}
	}

	/**
	 *
	 * @throws IOException
	 *             if this File could not be deleted
	 */
	public static void deleteRecursively(File file) throws IOException {
		if (file.exists()) {
			// A symbolic link is deleted itself, without clearing the directory it points to.
			if (!isSymbolicLink(file)) {
				deleteDirectoryContents(file);
			}
			if (!file.delete()) {
				throw new IOException("Unable to delete directory " + file
						+ ".");
			}
		}
	}

	/**
	 * 返回SD卡的Mounted状态
	 */
	public static boolean isExternalStorageMounted() {
		// Logs the raw state, then returns true only for MEDIA_MOUNTED, so read-only or removed
		// storage gives false.
		String state = Environment.getExternalStorageState();
		Log.d(LOG_TAG,"state="+state);
		if (state.equals(Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}

	/**
	 * Splits at the last '/': "a/b/c.txt" gives {"a/b", "c.txt"}. The path must contain a '/',
	 * because with none lastIndexOf returns -1 and substring(0, -1) throws.
	 */
	public static String[] splitPath(String path) {
		String[] result = new String[2];
		int index = path.lastIndexOf('/');
		result[0] = path.substring(0, index);
		result[1] = path.substring(index + 1, path.length());
		return result;
	}

	/**
	 * Deletes the contents of the given {@code directory}, including its
	 * subdirectories. This method is a no-op if {@code directory} doesn't
	 * exist or is a file.
	 */
	public static void deleteDirectoryContents(File directory) {
		if(!directory.exists() || !directory.isDirectory())
			return;

		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}

		// An error on one entry is ignored so that the remaining entries are still tried.
		for (File file : files) {
			try {
				deleteFileOrDirectory(file);
			} catch (IOException ignored) {
			}
		}
	}

	public static void deleteDirectoryContents(String path) {
		File dir = new File(path);
		deleteDirectoryContents(dir);
	}

	public static long fileLength(String path) {
		File file = new File(path);
		// Returns -1 for a missing path or a directory, which callers can tell apart from the 0 of
		// an empty file.
		if (file.exists() && file.isFile())
			return file.length();
		else
			return -1;
	}

	/**
	 *
	 * @throws FileNotFoundException
	 *             if this File could not otherwise be deleted
	 * @throws IOException
	 *             if the directory could not be cleared of its contents
	 */
	public static void deleteFileOrDirectory(File file) throws IOException {
		if (file.isDirectory()) {
			deleteRecursively(file);
		} else {
			// exists() is read before delete so a failed delete can report a missing file as
			// FileNotFoundException and any other failure as IOException.
			boolean fileExisted = file.exists();
			if (!file.delete()) {
				if (!fileExisted)
					throw new FileNotFoundException("File does not exist: "
							+ file);
				throw new IOException("Unable to delete file: " + file);
			}
		}
	}

	public static InputStream openInputStream(String path) {
		InputStream stream = null;
		try {
			// Returns null instead of throwing when the file cannot be opened; the error is only
			// logged.
			stream = new FileInputStream(path);
		} catch (IOException e) {
			Log.e("openFile", "path=" + path);
			Log.e("openFile", e.toString());
		}
		return stream;
	}

	/**
	 *
	 * @throws NullPointerException
	 *             if the file is {@code null}.
	 * @throws IOException
	 *             if an I/O error occurs.
	 */
	public static boolean isSymbolicLink(File file) throws IOException {
		if (file == null) {
			throw new NullPointerException("File must not be null");
		}
		File canon;
		// Only the parent is canonicalized, so links higher in the path are resolved first and
		// just the last component can make the canonical and absolute forms differ. A file with no
		// parent is compared as it is.
		if (file.getParent() == null) {
			canon = file;
		} else {
			File canonDir = file.getParentFile().getCanonicalFile();
			canon = new File(canonDir, file.getName());
		}
		return !canon.getCanonicalFile().equals(canon.getAbsoluteFile());
	}

	public static FileOutputStream openOutputStream(String path)
			throws FileNotFoundException {
		return new FileOutputStream(path);
	}

	public static boolean deleteFile(String path) {
		if (path == null) {
			throw new IllegalArgumentException("path == null");
		} else {

			// Returns the result of File.delete, so a missing file gives false rather than an
			// exception.
			return new File(path).delete();
		}
	}

	public static String getFileName(String str) {
		// Returns the text after the last '/': "dir/pic.png" gives "pic.png". With no '/' the
		// start index is 0 and the whole string is returned.
		return str.substring(str.lastIndexOf('/') + 1, str.length());
	}
}
