/*
 * Answers WebView geolocation permission requests for ProBookActivity by showing a dialog that
 * names the requesting origin. OK grants access, and Cancel or cancelling the dialog denies it. In
 * each case the callback is told not to retain the choice beyond the current page, so a later page
 * asks again.
 */
package com.valrilor.eddiapp.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class ProBookChromeClient extends WebChromeClient {
    final ProBookActivity activity;

    ProBookChromeClient(ProBookActivity proBookActivity) {
        super();
        activity = proBookActivity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(s + " would like to use your current location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The arguments are origin, allow and retain. Passing retain as false
                        // keeps this grant from outliving the current page.
                        callback.invoke(s, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(s, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // This covers cancelling the dialog, for example with the back key, so a
                        // dismissed prompt still answers the callback with a denial.
                        callback.invoke(s, false, false);
                    }
                })
                .show();
    }
}
