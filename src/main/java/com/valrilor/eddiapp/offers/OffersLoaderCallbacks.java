package com.valrilor.eddiapp.offers;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.net.dto.OffersByListingRequest;

import java.util.List;

class OffersLoaderCallbacks extends LoaderCallbacks<List<Offer>> {
	final OffersFragment	owner;

	OffersLoaderCallbacks(OffersFragment owner, AbstractBaseFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public void onResult(List<Offer> result) {
		// hide the indeterminate progress spinner
		owner.removeOverlay();
		if (result == null) {
			return;	// a failed load keeps the current list, as OffersListCallback does
		}
		
		// update offer list
		owner.offersAdapter.clear();
		owner.offersAdapter.addAll(result);
		// With no offers, currentOffer and the accept button keep their previous state.
		if (owner.offersList.getCount() > 0) {
			// The first offer becomes the current one and drives the accept button.
			owner.currentOffer = owner.offersAdapter.getItem(0);
			owner.showOffer(owner.currentOffer);
			// Accept button greyed-out in case time has expired
			if (OfferListAdapter.remainingSeconds(owner.currentOffer) <= 0) {
				// Expiry is 48 hours after the offer date, as computed by
				// OfferListAdapter.remainingSeconds.
				owner.acceptButton.setAlpha(0.4f);
				owner.acceptButton.setEnabled(false);
			} else {
				owner.acceptButton.setAlpha(1.0f);
				owner.acceptButton.setEnabled(true);
			}
		}
		// Recomputed on every reload because the row count may have changed.
		owner.setListViewHeightBasedOnChildren(owner.offersList);
	}	
	
	@Override
	public Loader<List<Offer>> onCreateLoader(int loaderId, Bundle bundle) {
		return new ApiLoader<List<Offer>>(owner.getActivity(),
				new OffersByListingRequest(owner.listing.getListingId(), AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<List<Offer>> loader) {
		// Nothing to do
	}
}
