/*
 * Sends the amount from the offer field as a new offer on the listing, running as loader 27 after
 * code-27 authorization. On success the result reloads the offers list; otherwise it shows the
 * server's status description.
 */
package com.valrilor.eddiapp.offers;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.CreateOfferRequest;
import com.valrilor.eddiapp.net.dto.Offer;
import com.valrilor.eddiapp.util.TextFormats;

class SubmitOfferCallback extends LoaderCallbacks<Offer> {
	final MakeOfferFragment fragment;

	SubmitOfferCallback(MakeOfferFragment fragment, AbstractBaseFragment containingFragment) {
		super(containingFragment);
		this.fragment = fragment;
	}

	@Override
	public void onResult(Offer newOffer) {
		Offer offerResult = newOffer;
		
		if (offerResult != null) {
			int status = offerResult.getStatus().getCode();

			if (status == 0) {
				// The overlay stays up here because the offers list callback removes it; it is
				// removed now only if that loader can't start.
				if (!fragment.restartLoader2(26, null, fragment.offersLoader)) {
					// Couldn't start the loader.
					fragment.removeOverlay();
				}

				fragment.getAbstractBaseActivity().showText("Your offer has been submitted!", false, true);
			} else {
				fragment.removeOverlay();
				fragment.getAbstractBaseActivity().showText(offerResult.getStatus().getDescription(), false, true);
			}
		} else {
			// Stop waiting indicator
			fragment.removeOverlay();
		}

		// The field is cleared whatever the outcome, including a null response.
		fragment.offerAmountEdit.setText("");
	}

	@Override
	public Loader<Offer> onCreateLoader(int id, Bundle args) {
		// Parses the field when the loader is created, before onResult clears it.
		fragment.offerAmount = TextFormats.parseCurrency(fragment.offerAmountEdit.getText().toString());

		return new ApiLoader<Offer>(fragment.getActivity(),
			new CreateOfferRequest(fragment.listing.getListingId(), fragment.userId, fragment.offerAmount));
	}

	@Override
	public void onLoaderReset(Loader<Offer> loader) {
		// We don't retain state so don't care when the loader is reset
	}
}
