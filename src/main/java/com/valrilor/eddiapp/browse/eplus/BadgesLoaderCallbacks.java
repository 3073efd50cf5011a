/*
 * Loader callbacks that fetch the purchasable badges through an ApiLoader and hand the result to
 * EPlusActivity. The raw LoaderManager.LoaderCallbacks type is implemented, so onLoadFinished
 * casts its arguments before forwarding them.
 */
package com.valrilor.eddiapp.browse.eplus;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.Badge;
import com.valrilor.eddiapp.net.dto.EplusBadgesRequest;

import java.util.List;

class BadgesLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final EPlusActivity activity;

    BadgesLoaderCallbacks(EPlusActivity activity) {
        this.activity = activity;
    }

    public void onBadgesLoaded(Loader<List<Badge>> loader,
                               List<Badge> result) {
        // A result is applied only while the activity has no badges yet (null or an empty list).
        // Once badges are set, later loads, such as one after restartLoader, are ignored and the
        // user's selections are kept.
        if(result != null && (activity.badges == null || activity.badges.size() == 0)) {
            EPlusActivity.applyBadges(activity, result);
        }
    }

    @Override
    public Loader<List<Badge>> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<List<Badge>>(activity, new EplusBadgesRequest());
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        onBadgesLoaded((Loader<List<Badge>>)loader, (List<Badge>)object);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
