/*
 * Rollup listener for the prompt shown when an entered offer meets or exceeds the seller's
 * counter.
 */
package com.valrilor.eddiapp.offers;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.rollup.RollupStateListener;
import com.valrilor.eddiapp.util.TextFormats;

class CounterOfferConfirmListener implements RollupStateListener {
	final OfferFormValidationListener validator;

	CounterOfferConfirmListener(OfferFormValidationListener validator) {
		this.validator = validator;
	}
	@Override
	public void onShown() {
		// Puts the counter amount into the offer field, then runs the same code-57 authorization
		// as accepting the counter, so onAuthorized starts the accept loader for the selected
		// offer.
		validator.fragment.offerAmountEdit.setText(TextFormats.formatCurrency(validator.fragment.selectedOffer.getCounterOfferAmount()));
		validator.fragment.clearOverlay();

    	AuthManager.checkAuth(
    			57, RequestType.ACCEPT_COUNTEROFFER,
				true, validator.fragment, validator.fragment.getActivity());
	}

	@Override
	public void onHidden() {	
		
	}
}
