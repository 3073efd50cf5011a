package com.valrilor.eddiapp.offers;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingByIdRequest;

/**
 * Fetches the current listing by the id of the one already held, then chains to the offers load
 * with code 26, whose callback removes the overlay.
 */
class ListingLoaderCallback extends LoaderCallbacks<Listing> {
	final MakeOfferFragment fragment;

	ListingLoaderCallback(MakeOfferFragment fragment, AbstractBaseFragment containingFragment) {
		super(containingFragment);
		this.fragment = fragment;
	}

	@Override
	public void onResult(Listing data) {
		// Setup listing and present what we have received
		fragment.listing = data;
		fragment.showListing(fragment.listing);

		// If offers can't load, the overlay is removed here since OffersListCallback won't run.
		if (!fragment.restartLoader2(26, null, fragment.offersLoader)) {
			// Couldn't start the loader.
			fragment.removeOverlay();
		}
	}


	@Override
	public Loader<Listing> onCreateLoader(int id, Bundle args) {
		return new ApiLoader<Listing>(
				fragment.getActivity(),
				new ListingByIdRequest(fragment.listing.getListingId()));
	}

	@Override
	public void onLoaderReset(Loader<Listing> loader) {
		// We don't retain state so don't care when the loader is reset
	}
}
