/*
 * Posted to the UI thread after a refresh; hands the callback whatever AuthManager.currentUser
 * holds then, whether or not the refresh succeeded.
 */
package com.valrilor.eddiapp.net;

class UserRefreshResultRunnable implements Runnable {
    final UserRefreshTask owner;
    private final UserCallback callback;

    UserRefreshResultRunnable(UserRefreshTask userRefreshTask, UserCallback callback) {
        this.owner = userRefreshTask;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onUserLoaded(AuthManager.currentUser);
        }
    }
}
