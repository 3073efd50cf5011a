package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;

/**
 * Class that listens for callbacks related to the loading of a new product
 * Binds listing to the view and hides/disables the listing if it is not available
 */
 class ListingLoaderCallbacks extends LoaderCallbacks<Listing> {
    final ProductDetailFragment2 fragment;
    ListingLoaderCallbacks(ProductDetailFragment2 fragment, AbstractBaseFragment abf) {
        super(abf);
        this.fragment = fragment;
    }
    
    /**
     * Progress is hidden before the null check, so it also goes away when no listing comes back. A
     * null result changes nothing else.
     */
    @Override
    public void onResult(Listing result) {
        fragment.removeOverlay();
        if(result != null) {
            fragment.listing = result;
            // this actually refers to the activity find by id
            // but since this is an activity layout it works
            LinearLayout shareLayout = (LinearLayout)fragment.getActivity().findViewById(R.id.share_fragment_layout);
            View shareButton = fragment.getActivity().findViewById(R.id.btn_share);

            // check for a hidden listing
            if(fragment.listing.getListingStatus() != 1) {
                // Any listing status other than 1 hides both share controls and dims the offer
                // button to 40% opacity.
                shareButton.setVisibility(View.GONE);
                shareLayout.setVisibility((View.GONE));
                fragment.makeOfferButton.setEnabled(false);
                fragment.makeOfferButton.setAlpha(0.4f);
            }

            // Listings that can't take offers get the same disabled, dimmed button even when their
            // status is 1.
            if(!fragment.listing.isOfferable()) {
                fragment.makeOfferButton.setEnabled(false);
                fragment.makeOfferButton.setAlpha(0.4f);
            }
            // Binding runs after the button states are set and reads the listing assigned above.
            fragment.bindListing();
        }
    }
    
    @Override
    public Loader<Listing> onCreateLoader(int id, Bundle args) {
        // With no known location, the request carries only the listing id and no coordinates.
        Location location = LocationTracker.getBestKnownLocation();
        return location != null
                ? new ApiLoader<Listing>(fragment.getActivity(), new ListingByIdRequest(fragment.listingId, location.getLatitude(), location.getLongitude()))
                : new ApiLoader<Listing>(fragment.getActivity(), new ListingByIdRequest(fragment.listingId));
    }
    
    @Override
    public void onLoaderReset(Loader<Listing> loader) {
    
    }
}
