/*
 * Loader callbacks that fetch the current user's whole watch list and scan it for
 * fragment.listingId. The outcome is pushed to ProductDetailFragment2.setWatched, which drives the
 * watch button.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.WatchListing;
import com.valrilor.eddiapp.net.dto.WatchListingsByUserRequest;

import java.util.List;

/**
 * Loads the user's watch list and marks the listing watched when it is on it. A failed load
 * leaves the watch button as it is.
 */
class WatchlistCheckCallbacks extends LoaderCallbacks<List<WatchListing>> {
    final ProductDetailFragment2 fragment;

    WatchlistCheckCallbacks(ProductDetailFragment2 fragment, AbstractBaseFragment abf) {
        super(abf);
        this.fragment = fragment;
    }

    @Override
    public Loader<List<WatchListing>> onCreateLoader(int id, Bundle args) {
        // Requires a signed-in user, since the user id is read from AuthManager when the loader is
        // created.
        return new ApiLoader<>(fragment.getActivity(),
                new WatchListingsByUserRequest(AuthManager.getCurrentUser().getEddiUserId()));
    }

    @Override
    public void onResult(List<WatchListing> watchListings) {
        if (watchListings != null) {
            boolean watched = false;
            for (WatchListing watchListing : watchListings) {
                // Matches by listing id. Entries with a null id never match, and the scan runs to
                // the end, so duplicates just set true again. For example, with ids [A, null, B]
                // and listingId B, watched ends true.
                if (watchListing.getListingId() != null && watchListing.getListingId().equals(fragment.listingId)) {
                    watched = true;
                }
            }
            // An empty list reaches here with watched still false, so the button is shown
            // unwatched.
            fragment.setWatched(watched);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<WatchListing>> loader) {
    }
}
