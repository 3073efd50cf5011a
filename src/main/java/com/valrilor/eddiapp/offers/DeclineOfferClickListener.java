package com.valrilor.eddiapp.offers;

import android.view.View;

// Listens to the decline offer button
class DeclineOfferClickListener implements View.OnClickListener {
	final OffersFragment	owner;

	DeclineOfferClickListener(OffersFragment owner) {
		this.owner = owner;
	}

	/**
	 * Forwards the tap; the decline logic lives in OffersFragment.onDeclineOffer.
	 */
	@Override
	public void onClick(View v) {
		owner.onDeclineOffer();
	}
}
