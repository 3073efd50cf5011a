package com.valrilor.eddiapp.camera;

/**
 * Lets pendingTracker rebuild its views from a posted runnable.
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
