/*
 * Sends the fragment's current listing in a save request with the flag set to true, relisting it,
 * and handles the reply. onCreateLoader disables the buttons first. On failure, onResult
 * re-enables them, shows the share row again and displays the server's error.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;
import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.profile.MyListingsActivity;
import com.valrilor.eddiapp.util.AppManager;

class RelistLoaderCallbacks extends LoaderCallbacks<Listing> {

    final ProductDetailFragment fragment;

    RelistLoaderCallbacks(final ProductDetailFragment fragment, final AbstractBaseFragment baseFragment) {
        super(baseFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Listing result) {
        fragment.removeOverlay();
        if (BaseResponse.isSuccess(result)) {
            ((AbstractBaseActivity)fragment.getActivity()).showTextMessage("Item re-listed successfully.");

            // On a phone the detail loader is restarted under id 16; its onResult re-enables the
            // buttons and redraws the screen from the fresh listing. On a tablet only a
            // MyListingsActivity host reacts, by rebuilding its footer.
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
            fragment.shareContainer.setVisibility(View.VISIBLE);
            fragment.getAbstractBaseActivity().showTextMessage(BaseResponse.getErrorMessage(result));
        }
    }

    @Override
    public Loader<Listing> onCreateLoader(final int id, final Bundle args) {
        fragment.setButtonsEnabled(false);
        // Uses fragment.listing, so the listing must be loaded before this loader starts.
        return new ApiLoader<>(fragment.getActivity(), new SaveListingRequest(fragment.listing, true));
    }

    @Override
    public void onLoaderReset(final Loader<Listing> loader) {
    }

}
