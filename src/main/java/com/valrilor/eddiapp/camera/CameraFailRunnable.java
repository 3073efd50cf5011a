/*
 * CameraOpenRunnable posts this when opening the camera throws, so the preview's reopenCamera runs
 * through post.
 */
package com.valrilor.eddiapp.camera;

class CameraFailRunnable implements Runnable {
    final CameraOpenRunnable task;

    CameraFailRunnable(CameraOpenRunnable task) {
        this.task = task;
    }

    public void run() {
        this.task.preview.reopenCamera();
    }
}
