/*
 * Loader callbacks that send the wizard's listing with a coupon code attached, reusing
 * ListingLoaderCallback's preparation and result handling. The coupon is set after prepareListing,
 * so the step data and location are applied first and the request then carries the code as well.
 */
package com.valrilor.eddiapp.postlisting;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;

/**
 * Same as ListingLoaderCallback, with the coupon code (modifierLabel) sent along.
 */
class ListingMessageLoaderCallback implements LoaderManager.LoaderCallbacks<Listing> {
    final AbstractBaseListItemWizardActivity activity;
    private final LocationTarget locationTarget;
    private final String modifierLabel;
    private final boolean isSaving;
    private final RequestCallback callback;

    ListingMessageLoaderCallback(AbstractBaseListItemWizardActivity activity, LocationTarget locationTarget, String modifierLabel, boolean isSaving, boolean isFeatured, RequestCallback callback) {
        this.activity = activity;
        this.locationTarget = locationTarget;
        this.modifierLabel = modifierLabel;
        this.isSaving = isSaving;
        this.callback = callback;
    }

    @Override
    public Loader<Listing> onCreateLoader(int id, Bundle args) {
        Listing listing = ListingLoaderCallback.prepareListing(activity, locationTarget);
        listing.setCouponCode(modifierLabel);
        // isSaving goes into the request unchanged, just as in ListingLoaderCallback.
        return new ApiLoader<Listing>(activity, new SaveListingRequest(listing, isSaving));
    }

    @Override
    public void onLoadFinished(Loader<Listing> loader, Listing result) {
        // The loader id is passed on, so a failure reaches the callback under this request's id.
        ListingLoaderCallback.handleResult(activity, isSaving, callback, loader.getId(), result);
    }

    @Override
    public void onLoaderReset(Loader<Listing> loader) {
    }
}
