/*
 * Runs the save request for the wizard's listing through a loader and handles its answer.
 * onCreateLoader copies the step controls into the listing, applies the location target, and wraps
 * the listing in a SaveListingRequest; onLoadFinished passes the result on to handleResult.
 * prepareListing and handleResult are static so that ListingMessageLoaderCallback can reuse them.
 */
package com.valrilor.eddiapp.postlisting;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;

/**
 * Sends the wizard's listing: saved as a draft, or published when isSaving. A published listing
 * opens the post-listing screen; a failure is shown and reported to the callback.
 */
class ListingLoaderCallback implements LoaderManager.LoaderCallbacks<Listing> {
    final AbstractBaseListItemWizardActivity activity;
    private final LocationTarget locationTarget;
    private final boolean isSaving;
    private final RequestCallback callback;

    ListingLoaderCallback(AbstractBaseListItemWizardActivity activity, LocationTarget locationTarget, boolean isSaving, boolean isFeatured, RequestCallback callback) {
        this.activity = activity;
        this.locationTarget = locationTarget;
        this.isSaving = isSaving;
        this.callback = callback;
    }

    /**
     * The controls are copied into the listing first.
     */
    static Listing prepareListing(AbstractBaseListItemWizardActivity activity, LocationTarget locationTarget) {
        // Steps write their controls into the listing before it is read, so the request carries
        // the latest input.
        activity.applyListingToSteps();
        Listing listing = activity.getListing();
        // With no target, the listing keeps whatever location it already has.
        if (locationTarget != null) {
            locationTarget.applyTo(listing);
        }
        return listing;
    }

    /**
     * The saved listing's id is kept, so a later save or publish updates the same listing.
     */
    static void handleResult(AbstractBaseListItemWizardActivity activity, boolean isSaving, RequestCallback callback, int id, Listing result) {
        if (BaseResponse.isSuccess(result)) {
            activity.getListing().setListingId(result.getListingId());
            // Published: the post-listing screen opens with the returned listing and the wizard
            // finishes, so the back key does not return to it.
            if (isSaving) {
                activity.startActivity(PostListListingActivity.createIntent(activity, activity.getPostListingFragmentName(),
                        result, activity.getIconResource(), activity.editingExistingListing, result.isInactiveFlag()));
                activity.finish();
            } else {
                activity.showRollup();
                activity.showText("Your listing has been saved.", false, true);
            }
        } else {
            // Every unsuccessful result goes to onAuthFailed with the loader id, and then its
            // error message is shown.
            callback.onAuthFailed(id);
            activity.showText(BaseResponse.getErrorMessage(result), false, true);
        }
    }

    @Override
    public Loader<Listing> onCreateLoader(int id, Bundle args) {
        return new ApiLoader<Listing>(activity, new SaveListingRequest(prepareListing(activity, locationTarget), isSaving));
    }

    @Override
    public void onLoadFinished(Loader<Listing> loader, Listing result) {
        handleResult(activity, isSaving, callback, loader.getId(), result);
    }

    @Override
    public void onLoaderReset(Loader<Listing> loader) {
    }
}
