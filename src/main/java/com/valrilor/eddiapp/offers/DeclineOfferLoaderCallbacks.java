package com.valrilor.eddiapp.offers;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.DeclineOfferRequest;
import com.valrilor.eddiapp.net.dto.Offer;

class DeclineOfferLoaderCallbacks extends LoaderCallbacks<Offer> {
	final OffersFragment	owner;

	DeclineOfferLoaderCallbacks(
			OffersFragment owner,
			AbstractBaseFragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	public void onResult(Offer result) {
		if (BaseResponse.isSuccess(result)) {
			// On success loader 28 is restarted with offersListCallback. If restartLoader2 returns
			// false, the overlay is removed here rather than staying up for the reload.
			if (!owner.restartLoader2(28, null /* args */, owner.offersListCallback)) {
				owner.removeOverlay();
			}
			((AbstractBaseActivity) owner.getActivity()).showText(owner
					.getResources().getString(
							R.string.manage_offer_declined), false,
					true);
		} else {
			// On failure the server's error message is shown and the list is left as it is.
			owner.removeOverlay();
			owner.getAbstractBaseActivity().showText(
					BaseResponse.getErrorMessage(result), false, true);
		}
	}

	@Override
	public Loader<Offer> onCreateLoader(int loaderId, Bundle bundle) {
		// Requires owner.currentOffer to be set before the loader starts.
		String offerId = owner.currentOffer.getOfferId();
		return new ApiLoader<Offer>(owner.getActivity(), new DeclineOfferRequest(offerId));
	}

	@Override
	public void onLoaderReset(Loader<Offer> loader) {
		// Nothing to do
	}
}
