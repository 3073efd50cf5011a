package com.valrilor.eddiapp.offers;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;

class ListingLoaderCallbacks extends LoaderCallbacks<Listing> {
	final OffersFragment	owner;

	ListingLoaderCallbacks(OffersFragment owner, AbstractBaseFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public void onResult(Listing result) {
		// Stored first, because OffersLoaderCallbacks builds its request from owner.listing's id.
		owner.listing = result;
		owner.showListing(owner.listing);
		if (!owner.restartLoader2(28, null /* args */, owner.offersListCallback)) {
			owner.removeOverlay();
		}
	}

	@Override
	public Loader<Listing> onCreateLoader(int loaderId, Bundle bundle) {
		// Needs owner.listing set beforehand; only its id is sent.
		return new ApiLoader<Listing>(owner.getActivity(),
				new ListingByIdRequest(owner.listing.getListingId()));
	}

	@Override
	public void onLoaderReset(Loader<Listing> loader) {
		// Nothing to do
	}
}
