/*
 * Loads the listing a message thread belongs to, then opens its product detail screen.
 * onCreateLoader builds an ApiLoader for the fragment's listingId. onResult records the listing
 * owner on the fragment, decides whether the current user owns the listing and starts
 * ProductDetailActivity with that flag.
 */
package com.valrilor.eddiapp.profile;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.browse.ProductDetailActivity;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;

class ListingLoaderCallback extends LoaderCallbacks<Listing> {

    final MessageThreadFragment fragment;

    public ListingLoaderCallback(MessageThreadFragment fragment,
                                 com.valrilor.eddiapp.AbstractBaseFragment eddiBaseFragment) {
        super(eddiBaseFragment);
        this.fragment = fragment;
    }

    @Override
    public Loader<Listing> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<Listing>(fragment.getActivity(), new ListingByIdRequest(fragment.listingId));
    }

    @Override
    public void onResult(Listing data) {
        fragment.listingUserId = data.getUserId();
        // isOwnListing is only ever set to true here; onCreate starts it at false.
        if (fragment.currentUserId.equals(fragment.listingUserId)) {
            fragment.isOwnListing = true;
        }

        Intent intent = ProductDetailActivity.createIntentForListingId(fragment.getActivity(),
                fragment.listingId, fragment.isOwnListing, true);
        fragment.startActivity(intent);
    }

    @Override
    public void onLoaderReset(Loader<Listing> loader) {
    }
}
