/*
 * Loader callbacks that fetch the seller's profile by the listing's user id and hand it to
 * ProductDetailFragment2, which stores it as seller and redraws the seller section.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.net.dto.UserProfileByIdRequest;

/**
 * Loads the seller's profile for the bound listing and shows it.
 */
class SellerInfoCallbacks extends LoaderCallbacks<User> {
    final ProductDetailFragment2 fragment;

    SellerInfoCallbacks(ProductDetailFragment2 fragment, AbstractBaseFragment abf) {
        super(abf);
        this.fragment = fragment;
    }

    @Override
    public Loader<User> onCreateLoader(int id, Bundle args) {
        // fragment.listing must be bound before this loader starts, since its user id names the
        // profile to fetch.
        return new ApiLoader<>(fragment.getActivity(), new UserProfileByIdRequest(fragment.listing.getUserId()));
    }

    @Override
    public void onResult(User user) {
        // A null result leaves fragment.seller as it was, so the profile and message paths keep
        // the previous seller, or none.
        if (user != null) {
            fragment.seller = user;
            fragment.bindSeller();
        }
    }

    @Override
    public void onLoaderReset(Loader<User> loader) {
    }
}
