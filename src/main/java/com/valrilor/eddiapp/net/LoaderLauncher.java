/*
 * Starts a username and password login on loader id 2 of the activity's LoaderManager, using a new
 * LoginCallback. restartLoader replaces any earlier loader with that id, so each attempt sends its
 * own request.
 */
package com.valrilor.eddiapp.net;

import android.app.Activity;

public class LoaderLauncher {

    public static void startLogin(
            String username,
            String password,
            Activity activity,
            LoginResultListener listener) {
        // No action is forwarded to sign-up on this path.
        startLogin(username, password, activity, listener, null);
    }

    public static void startLogin(
            String username,
            String password,
            Activity activity,
            LoginResultListener listener,
            RequestType action) {
        LoginCallback callbacks = new LoginCallback(username, password, activity, listener, action);

        activity.getLoaderManager().restartLoader(2, null, callbacks);
    }
}
