package com.valrilor.eddiapp.offers;

import android.view.View;

// Listens to the counter offer button
class CounterOfferClickListener implements View.OnClickListener {
	final OffersFragment	owner;

	CounterOfferClickListener(OffersFragment owner) {
		this.owner = owner;
	}

	/**
	 * Forwards the tap; the counter logic lives in OffersFragment.onCounterOffer.
	 */
	@Override
	public void onClick(View v) {
		owner.onCounterOffer();
	}
}
