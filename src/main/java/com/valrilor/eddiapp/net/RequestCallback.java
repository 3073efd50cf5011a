package com.valrilor.eddiapp.net;

/**
 * Told by AuthManager whether a batch of requests may go ahead.
 */
public interface RequestCallback {
    void onAuthorized(int batch);

    void onAuthFailed(int batch);
}
