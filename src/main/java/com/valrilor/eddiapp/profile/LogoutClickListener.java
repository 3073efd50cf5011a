/*
 * When logout is confirmed, resets AuthManager and starts the home intent from the settings
 * activity.
 */
package com.valrilor.eddiapp.profile;

import android.content.DialogInterface;
import android.content.Intent;

import com.valrilor.eddiapp.net.AuthManager;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final SettingsMainActivity activity;

    LogoutClickListener(SettingsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AuthManager.reset();

        Intent intent = this.activity.createHomeIntent();
        // CLEAR_TOP finishes any activities above an existing home activity in the task, so
        // pressing back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
