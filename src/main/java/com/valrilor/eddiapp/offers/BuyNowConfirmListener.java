/*
 * Rollup listener for the over-listing-price prompt; onShown sends the user to the purchase
 * through MakeOfferFragment.startBuy.
 */
package com.valrilor.eddiapp.offers;

import com.valrilor.eddiapp.rollup.RollupStateListener;

class BuyNowConfirmListener implements RollupStateListener {
	final OfferFormValidationListener validator;

	BuyNowConfirmListener(OfferFormValidationListener validator) {
		this.validator = validator;
	}
	@Override
	public void onShown() {
		validator.fragment.startBuy();
	}

	@Override
	public void onHidden() {	
		
	}
}
