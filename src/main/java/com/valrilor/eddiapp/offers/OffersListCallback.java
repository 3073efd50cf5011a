/*
 * Loads the offers on the current listing for the current user and shows them in the fragment's
 * recent-offers list. It runs as loader 26 after the listing loads and after a successful offer
 * submit.
 */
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

class OffersListCallback extends LoaderCallbacks<List<Offer>> {
	final MakeOfferFragment fragment;

	OffersListCallback(MakeOfferFragment fragment, AbstractBaseFragment containingFragment) {
		super(containingFragment);
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<Offer> data) {
		// Stop waiting indicator
		fragment.removeOverlay();

		// Null data leaves the list as it was; otherwise the list is replaced, the user's
		// countered offer is selected and the list is resized to fit its rows.
		if (data != null) {
			fragment.offersAdapter.clear();
			fragment.offersAdapter.addAll(data);
			fragment.selectUserOffer();
			MakeOfferFragment.setListViewHeightBasedOnChildren(fragment.recentOffersList);
		}
	}

	@Override
	public Loader<List<Offer>> onCreateLoader(int id, Bundle args) {
		return new ApiLoader<List<Offer>>(fragment.getActivity(), new OffersByListingRequest(
				fragment.listing.getListingId(), AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<List<Offer>> loader) {
		// We don't retain state so don't care when the loader is reset
	}
}
