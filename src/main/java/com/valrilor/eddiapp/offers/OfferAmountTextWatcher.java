package com.valrilor.eddiapp.offers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While a counter offer is shown, an entered amount switches from accepting the counter to
 * countering it.
 */
class OfferAmountTextWatcher implements TextWatcher {
	final MakeOfferFragment fragment;

	OfferAmountTextWatcher(MakeOfferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The currency watcher leaves "$" in an empty field.
		fragment.counterMode = s.length() > 1;
		fragment.updateButtons();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
