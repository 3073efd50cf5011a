/*
 * Loads counts for the current user through a TmCountsByUserRequest and passes the second element
 * of the resulting int array to ProfileActivity.updateMessageCount. onLoadFinished hands the
 * result to onSecondStatLoaded, and a null result leaves the count unchanged.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.TmCountsByUserRequest;

class SecondStatLoaderCallbacks implements LoaderManager.LoaderCallbacks<int[]> {
    final ProfileActivity activity;

    SecondStatLoaderCallbacks(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    public void onSecondStatLoaded(Loader<int[]> loader, int ai[]) {
        if (ai != null) {
            // Index 1 is read, so a non-null result needs at least two elements; index 0 is not
            // used here.
            int i = ai[1];
            activity.updateMessageCount(i);
        }
    }

    @Override
    public Loader<int[]> onCreateLoader(int i, Bundle bundle) {
        // AuthManager.getCurrentUser() must be non-null when the loader is created, because its id
        // is read here.
        return new ApiLoader<>(activity, new TmCountsByUserRequest(AuthManager.getCurrentUser()
                                                                              .getEddiUserId()));
    }

    @Override
    public void onLoadFinished(Loader<int[]> loader, int[] obj) {
        onSecondStatLoaded(loader, (int[]) obj);
    }

    @Override
    public void onLoaderReset(Loader<int[]> loader) {
    }
}
