/*
 * Loads the listing for HeroActivity by its listingId. It includes the device location in the
 * request when LocationTracker knows one, and hands a non-null result to the activity to draw.
 */
package com.valrilor.eddiapp.shoppingcart;

import android.app.LoaderManager;
import android.content.Loader;
import android.location.Location;
import android.os.Bundle;

import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;

class HeroLoaderCallbacks implements LoaderManager.LoaderCallbacks<Listing> {

    final HeroActivity activity;

    HeroLoaderCallbacks(HeroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFinished(Loader<Listing> listingLoader, Listing listings) {
        // A null result leaves listing unset, so the next onResume requests the listing again.
        if(listings != null) {
            activity.listing = listings;
            activity.inflateBaseLayout();
        }
    }

    @Override
    public Loader<Listing> onCreateLoader(int i, Bundle bundle) {
        Location lastLoc = LocationTracker.getBestKnownLocation();
        // Without a known location, the request is built from the id alone.
        return lastLoc != null?
                new ApiLoader<Listing>(activity, new ListingByIdRequest(activity.listingId,
                        Double.valueOf(lastLoc.getLatitude()), Double.valueOf(lastLoc.getLongitude()))) :
                new ApiLoader<Listing>(activity, new ListingByIdRequest(activity.listingId));
    }

    @Override
    public void onLoaderReset(Loader<Listing> listingLoader) {

    }
}
