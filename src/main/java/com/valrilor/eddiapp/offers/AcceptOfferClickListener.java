package com.valrilor.eddiapp.offers;

import android.view.View;

// Listens to the accept offer button
class AcceptOfferClickListener implements View.OnClickListener {
	final OffersFragment	owner;

	AcceptOfferClickListener(OffersFragment owner) {
		this.owner = owner;
	}

	/**
	 * Forwards the tap; the accept logic lives in OffersFragment.onAcceptOffer.
	 */
	@Override
	public void onClick(View v) {
		owner.onAcceptOffer();
	}
}
