package com.valrilor.eddiapp.offers;

import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.wizard.FieldValidator;

class CounterOfferValidationCallback implements FieldValidator {
	final CounterOfferDialogFragment	dialog;

	CounterOfferValidationCallback(CounterOfferDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void showError() {
		((AbstractBaseActivity) dialog.getActivity()).showTextMessage("Please enter an offer amount to submit.");
	}

	@Override
	public boolean isValid() {
		// Verify amount textfield is not empty
		boolean isValid = false;
		try {
			// Only checks that the field is not empty, so "12.5" passes here yet fails parseInt in
			// the positive button.
			if (CounterOfferDialogFragment.amountEditText.getText().length() > 0) {
				isValid = true;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return isValid;
	}
}
