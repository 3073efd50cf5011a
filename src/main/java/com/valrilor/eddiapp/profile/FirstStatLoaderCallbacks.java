/*
 * Loads the current user's notification counts through an ApiLoader and passes the first element
 * of the resulting int array to ProfileActivity.updateAlertCount. onLoadFinished hands the result
 * to onFirstStatLoaded, and a null result leaves the count unchanged.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.NotificationCountsRequest;

class FirstStatLoaderCallbacks implements LoaderManager.LoaderCallbacks<int[]> {
    final ProfileActivity activity;

    FirstStatLoaderCallbacks(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    public void onFirstStatLoaded(Loader<int[]> loader, int ai[]) {
        if (ai != null) {
            // Index 0 is read, so a non-null result must have at least one element.
            int i = ai[0];
            activity.updateAlertCount(i);
        }
    }

    @Override
    public Loader<int[]> onCreateLoader(int i, Bundle bundle) {
        // AuthManager.getCurrentUser() must be non-null when the loader is created, because its id
        // is read here.
        return new ApiLoader<>(activity, new NotificationCountsRequest(AuthManager.getCurrentUser()
                                                                                 .getEddiUserId()));
    }

    @Override
    public void onLoadFinished(Loader<int[]> loader, int[] obj) {
        onFirstStatLoaded(loader, (int[]) obj);
    }

    @Override
    public void onLoaderReset(Loader<int[]> loader) {
    }
}
