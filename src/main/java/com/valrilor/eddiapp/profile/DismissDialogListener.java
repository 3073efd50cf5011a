/*
 * Handles a dialog button click by doing nothing, so the dialog's own behaviour is the only
 * effect.
 */
package com.valrilor.eddiapp.profile;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SettingsMainActivity activity;

    DismissDialogListener(SettingsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
