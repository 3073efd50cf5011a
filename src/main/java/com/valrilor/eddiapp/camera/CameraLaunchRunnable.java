/*
 * Starts CameraActivity for a result on behalf of CameraBypassActivity. It copies the
 * ProfilePictureMode flag (default false) from its own launch intent and reuses that intent's
 * requestCode extra (default 0).
 */
package com.valrilor.eddiapp.camera;

import android.content.Intent;

class CameraLaunchRunnable implements Runnable {
    final CameraBypassActivity activity;

    CameraLaunchRunnable(CameraBypassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int requestCode = activity.getIntent().getIntExtra(
                "requestCode", 0);

        boolean mode = activity.getIntent().getBooleanExtra(
                "ProfilePictureMode", false);

        // Forward the mode to the camera activity
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("ProfilePictureMode", mode);
        // The result comes back to CameraBypassActivity under that same request code.
        activity.startActivityForResult(intent, requestCode);
    }
}
