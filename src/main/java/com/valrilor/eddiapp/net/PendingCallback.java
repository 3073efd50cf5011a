/*
 * Pairs a queued RequestCallback with whether it waits for the long-term token.
 */
package com.valrilor.eddiapp.net;

class PendingCallback {
    RequestCallback callback;
    boolean longToken;

    PendingCallback(RequestCallback callback, boolean longToken) {
        this.callback = callback;
        this.longToken = longToken;
    }
}
