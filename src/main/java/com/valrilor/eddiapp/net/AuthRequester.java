/*
 * Starts the server check of the current user's token through the activity's LoaderManager, using
 * loader id 59 for the long token and 3 for the short one, with one shared AuthLoaderCallbacks. An
 * old loader is destroyed before the restart when the same token is still flagged as checking or
 * the activity class differs from the previous call.
 */
package com.valrilor.eddiapp.net;

import android.app.Activity;
import android.app.LoaderManager;
import android.util.Log;

import com.valrilor.eddiapp.net.dto.Status;

public class AuthRequester {
    static final String TAG = AuthRequester.class.getSimpleName();
    /**
     * Read by AuthLoaderCallbacks and AuthResultRunnable; replaced on every check.
     */
    static Activity activity = null;
    static boolean shortTokenChecking = false;
    static boolean longTokenChecking = false;
    private static String lastActivityName;

    private static LoaderManager.LoaderCallbacks<Status> callbacks = new AuthLoaderCallbacks();


    public static void checkAuth(Activity activity, boolean longToken) {
        int loaderId = longToken ? 59 : 3;

        // The first call always takes this branch, because lastActivityName starts null and
        // isActivity returns false for a null name.
        if ((longToken ? longTokenChecking : shortTokenChecking)
                || !AuthManager.isActivity(activity, lastActivityName)) {
            Log.d(TAG, String.format("Auth request was running for Token: %s destroying old loader", longToken ? "Long" : "Short"));
            activity.getLoaderManager().destroyLoader(loaderId);
            lastActivityName = AuthManager.getActivityName(activity);
            if (longToken) {
                longTokenChecking = false;
            } else {
                shortTokenChecking = false;
            }
        }

        // onCreateLoader reads this field, so it must be set before the restart.
        AuthRequester.activity = activity;
        activity.getLoaderManager().restartLoader(loaderId, null, callbacks);
    }
}
