/*
 * Receives either the file holding a post's image or a download failure.
 */
package com.valrilor.eddiapp.social;

import java.io.File;

public interface ImageReadyListener {
	public void onImageReady(File file);
	public void onImageFailed();
}
