/*
 * Opens the camera through the preview and posts the outcome back: a CameraAssignRunnable on
 * success, or a CameraFailRunnable when openCamera throws a RuntimeException.
 */
package com.valrilor.eddiapp.camera;

import android.hardware.Camera;

class CameraOpenRunnable implements Runnable {
    final Preview preview;

    CameraOpenRunnable(Preview preview) {
        this.preview = preview;
    }

    public void run() {
        try {
            Camera localCamera = this.preview.openCamera();

            // post hands the assignment to the preview instead of calling setCamera on this
            // thread.
            this.preview.post(new CameraAssignRunnable(this, localCamera));
        } catch(RuntimeException e) {
            e.printStackTrace();
            this.preview.post(new CameraFailRunnable(this));
        }
    }
}
