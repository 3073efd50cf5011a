/*
 * Runs on the UI thread and forwards one token-check result to AuthManager.resumeAfterAuth.
 */
package com.valrilor.eddiapp.net;

import com.valrilor.eddiapp.net.dto.Status;

class AuthResultRunnable implements Runnable {
    final AuthLoaderCallbacks owner;
    private final Status status;
    private final boolean longToken;

    AuthResultRunnable(AuthLoaderCallbacks authLoaderCallbacks, Status status, boolean longToken) {
        this.owner = authLoaderCallbacks;
        this.status = status;
        this.longToken = longToken;
    }

    @Override
    public void run() {
        // Status code 0 counts as authorized; a null status counts as failure.
        AuthManager.resumeAfterAuth(AuthRequester.activity, status != null && status.getCode() == 0, longToken);
    }
}
