/*
 * Hands a camera opened on a background thread to the preview. CameraOpenRunnable posts it, so
 * setCamera runs through the preview's post queue.
 */
package com.valrilor.eddiapp.camera;

import android.hardware.Camera;

class CameraAssignRunnable implements Runnable {
    private final Camera camera;
    final CameraOpenRunnable task;

    CameraAssignRunnable(CameraOpenRunnable task, Camera camera) {
        this.task = task;
        this.camera = camera;
    }

    public void run() {
        this.task.preview.setCamera(this.camera);
    }
}
