/*
 * Handles a tap on the accept-counter button by showing a NO/YES rollup quoting the selected
 * offer's formatted counter amount. Its AcceptCounterConfirmListener then starts the accept flow.
 */
package com.valrilor.eddiapp.offers;

import android.view.View;

import com.valrilor.eddiapp.rollup.ChoiceRollup;
import com.valrilor.eddiapp.util.TextFormats;

class AcceptCounterClickListener implements View.OnClickListener {
	final MakeOfferFragment fragment;

	AcceptCounterClickListener(MakeOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ChoiceRollup rollup;

		rollup = new ChoiceRollup("ARE YOU SURE YOU WANT TO ACCEPT THIS OFFER FOR " +
				TextFormats.formatCurrency(fragment.selectedOffer.getCounterOfferAmount()) + " ?",
				"NO", "YES", new AcceptCounterConfirmListener(this));

		fragment.getAbstractBaseActivity().showDialog(rollup, false, true);
	}
}
