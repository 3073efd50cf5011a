package com.valrilor.eddiapp.offers;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CreateCounterOfferRequest;
import com.valrilor.eddiapp.net.dto.Offer;

class CounterOfferSubmitLoaderCallbacks extends LoaderCallbacks<Offer> {
	final OffersFragment	owner;

	CounterOfferSubmitLoaderCallbacks(OffersFragment owner,
			AbstractBaseFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public void onResult(Offer result) {
		if (BaseResponse.isSuccess(result)) {
			// This follows the same reload rule as declining: the overlay is removed here only
			// when restartLoader2 returns false.
			if (!owner.restartLoader2(28, null /* args */, owner.offersListCallback)) {
				owner.removeOverlay();
			}
			owner.getAbstractBaseActivity().showText(
					owner.getResources().getString(
							R.string.manage_offer_counter_offer_submitted),
					false, true);
		} else {
			owner.removeOverlay();
			owner.getAbstractBaseActivity().showText(
					BaseResponse.getErrorMessage(result), false, true);
		}
	}

	@Override
	public Loader<Offer> onCreateLoader(int loaderId, Bundle bundle) {
		String offerId = owner.currentOffer.getOfferId();
		// owner.counterOfferAmount is read when the loader is created, so it must be set before
		// starting it. The user id comes from the signed-in user.
		return new ApiLoader<Offer>(owner.getActivity(),
				new CreateCounterOfferRequest(owner.counterOfferAmount, offerId, AuthManager.getCurrentUser().getEddiUserId()));
	}

	@Override
	public void onLoaderReset(Loader<Offer> loader) {
		// Nothing to do
	}
}
