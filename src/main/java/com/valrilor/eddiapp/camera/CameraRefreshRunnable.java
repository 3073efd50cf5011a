package com.valrilor.eddiapp.camera;

/**
 * Starts pendingTracker's upload chain (refreshViews) from the confirm thread.
 */
class CameraRefreshRunnable implements Runnable {
    final CameraActivity activity;

    CameraRefreshRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingTracker.refreshViews(activity);
    }
}
