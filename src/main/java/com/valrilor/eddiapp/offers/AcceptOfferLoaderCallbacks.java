/*
 * Runs the accept-offer request through an ApiLoader and reacts to its result on OffersFragment.
 * onCreateLoader builds the request from the fragment's currentOffer and AuthManager's current
 * user. onResult removes the overlay, then either opens CongratulationsActivity or shows the
 * server's error text. Results arrive only while the fragment passed to the base class is
 * attached.
 */
package com.valrilor.eddiapp.offers;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.buy.CongratulationsActivity;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.AcceptOfferRequest;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.Offer;

/**
 * Accepts the current offer as the seller and, on success, shows the seller's congratulations
 * screen for the buyer of that offer.
 */
class AcceptOfferLoaderCallbacks extends LoaderCallbacks<Offer> {
	final OffersFragment	owner;

	AcceptOfferLoaderCallbacks(OffersFragment owner, AbstractBaseFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public void onResult(Offer result) {
		// The overlay goes away first, on success and failure alike.
		owner.removeOverlay();

		if (BaseResponse.isSuccess(result)) {
			// Reads currentOffer again at result time to get the buyer's id for the
			// congratulations screen.
			owner.startActivity(CongratulationsActivity.createIntent(owner.getActivity(), owner.listing,
					result.getTransaction(), owner.currentOffer.getBuyer().getEddiUserId(), true));
		} else {
			owner.getAbstractBaseActivity().showText(
					BaseResponse.getErrorMessage(result), false, true);
		}
	}

	@Override
	public Loader<Offer> onCreateLoader(int loaderId, Bundle bundle) {
		return new ApiLoader<Offer>(owner.getActivity(),
				new AcceptOfferRequest(owner.currentOffer.getOfferId(), AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<Offer> loader) {
		// Nothing to do
	}
}
