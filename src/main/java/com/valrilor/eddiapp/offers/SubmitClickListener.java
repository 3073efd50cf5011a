/*
 * Handles the submit button: the listing status decides whether an offer may be made, and a valid
 * amount starts the code-27 create-offer flow.
 */
package com.valrilor.eddiapp.offers;

import android.view.View;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;

class SubmitClickListener implements View.OnClickListener {
	final MakeOfferFragment fragment;

	SubmitClickListener(MakeOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Status 2 is reported as sold and 0, 3, 4 and 5 as closed to offers; a status not listed
		// here does nothing.
		if(fragment.listing.getListingStatus() == 2) {
			((AbstractBaseActivity) fragment.getActivity()).showText("This item has been sold.", false, true);
		} else if (fragment.listing.getListingStatus() == 0
				|| fragment.listing.getListingStatus() == 3 || fragment.listing.getListingStatus() == 4 || fragment.listing.getListingStatus() == 5){
			((AbstractBaseActivity) fragment.getActivity()).showText("Currently, offers cannot be made for this item.", false, true);
		} else if (fragment.listing.getListingStatus() == 1) {

			if (fragment.formValidator.validateAll()) {
				fragment.clearOverlay();

				AuthManager.checkAuth(
						27, RequestType.CREATE_OFFER,
						true, fragment, fragment.getActivity());

			} else {
				// A failed validation empties the amount field.
				fragment.offerAmountEdit.setText("");
			}
		}
	}
}
