/*
 * Runs the delete request for the listing shown in the product detail fragment and handles its
 * reply. onCreateLoader disables the fragment's buttons and builds the request. onResult removes
 * the overlay, then either reports success or re-enables the buttons and shows the server's error
 * message.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.DeleteListingRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.profile.MyListingsActivity;
import com.valrilor.eddiapp.util.AppManager;

class DeleteLoaderCallbacks extends LoaderCallbacks<Listing> {

    final ProductDetailFragment fragment;

    DeleteLoaderCallbacks(final ProductDetailFragment fragment, final AbstractBaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Listing result) {
        fragment.removeOverlay();
        if (BaseResponse.isSuccess(result)) {
            ((AbstractBaseActivity)fragment.getActivity()).showText("Item deleted successfully.", !AppManager.isTablet(), true);

            // On a tablet hosted by MyListingsActivity, the activity rebuilds its footer view. On
            // a phone nothing is reloaded here, so the buttons stay disabled after a successful
            // delete.
            if (AppManager.isTablet()) {
                if (MyListingsActivity.class.isInstance(fragment.getAbstractBaseActivity())) {
                    ((MyListingsActivity)fragment.getAbstractBaseActivity()).createFooterView();
                    fragment.clearOverlay();
                }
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
        // Reads both ids from fragment.listing, so the listing must already be loaded before this
        // loader starts.
        return new ApiLoader<>(fragment.getActivity(), new DeleteListingRequest(fragment.listing.getListingId(), fragment.listing.getUserId()));
    }

    @Override
    public void onLoaderReset(final Loader<Listing> loader) {
    }

}
