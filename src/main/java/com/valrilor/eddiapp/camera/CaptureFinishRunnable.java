package com.valrilor.eddiapp.camera;

/**
 * Runs on the UI thread and removes the capture's loading overlay.
 */
class CaptureFinishRunnable implements Runnable {
    final CameraActivity activity;

    CaptureFinishRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showContent();
    }
}
