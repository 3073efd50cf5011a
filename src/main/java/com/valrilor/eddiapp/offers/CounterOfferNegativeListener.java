package com.valrilor.eddiapp.offers;

import android.content.DialogInterface;

class CounterOfferNegativeListener implements DialogInterface.OnClickListener {
	final CounterOfferDialogFragment	dialog;

	CounterOfferNegativeListener(CounterOfferDialogFragment dialog) {
		this.dialog = dialog;
	}

	/**
	 * The parameter shadows the field, so cancel() acts on the dialog that was clicked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Cancel action
		dialog.cancel();
	}
}
