/*
 * Loader callbacks that run the server check of the current user's token and pass the result to
 * AuthManager. The loader id picks the token: 59 means the long token, any other id the short one.
 * AuthRequester holds one shared instance, and the in-flight flags set here tell
 * AuthRequester.checkAuth whether an old loader must be destroyed. Each result is posted to the UI
 * thread as an AuthResultRunnable.
 */
package com.valrilor.eddiapp.net;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.net.dto.AuthorizeUserRequest;
import com.valrilor.eddiapp.net.dto.Status;

class AuthLoaderCallbacks implements LoaderManager.LoaderCallbacks<Status> {

    public void onAuthLoaded(final Loader<Status> loader, final Status status) {
        // AuthRequester starts the long check on id 59 and the short check on id 3, so any id
        // other than 59 is read as the short token.
        boolean longToken = (loader.getId() == 59);
        Log.d(AuthRequester.TAG, String.format("Auth Loader finished for Token: %s; status: %s code: %d",
                longToken ? "Long" : "Short", status,
                status != null ? status.getCode() : -1));

        // Clearing the flag means a later AuthRequester.checkAuth from the same activity restarts
        // the loader without destroying it first.
        if (longToken) {
            AuthRequester.longTokenChecking = false;
        } else {
            AuthRequester.shortTokenChecking = false;
        }
        // With no stored activity the result is dropped and AuthManager is never told, so
        // callbacks queued for this token stay waiting.
        if (AuthRequester.activity != null) {
            AuthRequester.activity.runOnUiThread(new AuthResultRunnable(this, status, longToken));
        }
    }


    @Override
    public Loader<Status> onCreateLoader(final int id, final Bundle args) {
        boolean longToken = (id == 59);
        Log.d(AuthRequester.TAG, String.format("Auth Loader starting for Token: %s", longToken ? "Long" : "Short"));

        // Marks a check as in flight so a later AuthRequester.checkAuth for the same token
        // destroys this loader before restarting it.
        if (longToken) {
            AuthRequester.longTokenChecking = true;
        } else {
            AuthRequester.shortTokenChecking = true;
        }

        return new ApiLoader<Status>(
                AuthRequester.activity,
                new AuthorizeUserRequest(longToken));
    }

    @Override
    public void onLoadFinished(final Loader<Status> loader, final Status status) {
        onAuthLoaded(loader, status);
    }

    @Override
    public void onLoaderReset(final Loader<Status> loader) {
        // don't care
    }

}
