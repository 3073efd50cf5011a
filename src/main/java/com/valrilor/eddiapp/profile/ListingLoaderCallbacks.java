/*
 * Fetches the fragment's listing by listingId through an ApiLoader. On a result it stores the
 * listing back into the fragment and fills the views. The overlay is removed whether or not a
 * listing arrived. The fragment starts this with loader id 16.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;

class ListingLoaderCallbacks extends LoaderCallbacks<Listing> {

    final TransactionCompleteFragment fragment;

    ListingLoaderCallbacks(TransactionCompleteFragment fragment, AbstractBaseFragment initialFragment) {
        super(initialFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<Listing> onCreateLoader(int id, Bundle args) {
        // listingId is read when the loader is created, so it must already be set, as loadListing
        // does.
        return
                new ApiLoader<Listing>(fragment.getActivity(), new ListingByIdRequest(
                        fragment.listingId));
    }

    @Override
    public void onResult(Listing loadedListing) {
        fragment.removeOverlay();
        // A null result leaves the overlay gone but the views empty; populateViews also needs the
        // fragment's transaction.
        if (loadedListing != null) {
            fragment.listing = loadedListing;
            fragment.populateViews();
        }
    }

    @Override
    public void onLoaderReset(Loader<Listing> loader) {
    }
}
