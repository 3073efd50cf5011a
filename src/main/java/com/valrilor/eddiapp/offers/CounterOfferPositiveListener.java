package com.valrilor.eddiapp.offers;

import android.content.DialogInterface;
import android.widget.Toast;

class CounterOfferPositiveListener implements DialogInterface.OnClickListener {
	final CounterOfferDialogFragment	dialog;

	CounterOfferPositiveListener(CounterOfferDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
			// Accepts whole numbers only: "12.50" or an empty field throws, the error is printed,
			// a message is shown to the user, and the callback is skipped.
			CounterOfferDialogFragment.counterOfferAmount = Integer
					.parseInt(CounterOfferDialogFragment.amountEditText
							.getText().toString());
			// The static amount is set before the callback reads it.
			this.dialog.listener.onDialogAction(CounterOfferDialogFragment.counterOfferAmount);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(CounterOfferDialogFragment.amountEditText.getContext(),
					"Please enter a whole number", Toast.LENGTH_LONG).show();
		}
	}
}
