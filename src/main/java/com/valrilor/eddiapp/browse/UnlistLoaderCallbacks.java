/*
 * Sends an unlist request for the fragment's listingId and handles the reply. onCreateLoader
 * disables the fragment's buttons before the request. onResult removes the overlay and, on
 * failure, re-enables the buttons and shows the server's error message.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UnlistItemRequest;
import com.valrilor.eddiapp.profile.MyListingsActivity;
import com.valrilor.eddiapp.util.AppManager;

class UnlistLoaderCallbacks extends LoaderCallbacks<Listing> {

    final ProductDetailFragment fragment;

    UnlistLoaderCallbacks(final ProductDetailFragment fragment, final AbstractBaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Listing result) {
        fragment.removeOverlay();
        if (BaseResponse.isSuccess(result)) {
            ((AbstractBaseActivity)fragment.getActivity()).showTextMessage("Item unlisted successfully.");

            // After success a phone restarts the detail loader under id 16, whose onResult
            // re-enables the buttons. A tablet only rebuilds the footer, and only when hosted by
            // MyListingsActivity.
            if (AppManager.isTablet()) {
                if (MyListingsActivity.class.isInstance(fragment.getAbstractBaseActivity())) {
                    ((MyListingsActivity) fragment.getAbstractBaseActivity()).createFooterView();
                    fragment.clearOverlay();
                }
            }
            else {
                fragment.restartLoader2(16, null, fragment.listingByIdLoaderCallbacks);
            }
        }
        else {
            fragment.setButtonsEnabled(true);
            fragment.getAbstractBaseActivity().showTextMessage(BaseResponse.getErrorMessage(result));
        }
    }

    @Override
    public Loader<Listing> onCreateLoader(final int id, final Bundle args) {
        fragment.setButtonsEnabled(false);
        // Uses listingId rather than fragment.listing, so unlike delete and relist it does not
        // need the listing object.
        return new ApiLoader<>(fragment.getActivity(), new UnlistItemRequest(fragment.listingId));
    }

    @Override
    public void onLoaderReset(final Loader<Listing> loader) {
    }
}
