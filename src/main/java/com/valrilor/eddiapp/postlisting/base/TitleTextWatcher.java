/*
 * Updates the title step's remaining-character label after each edit, using a fixed limit of 45.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 45 title characters are left.
 */
class TitleTextWatcher implements TextWatcher {
	final TitleStepFragment titleFragment;

	TitleTextWatcher(TitleStepFragment fragment) {
		this.titleFragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: 12 characters give "33 " followed by charsLeftFormat; the value is not clamped,
		// so 50 characters give -5.
		int charsLeft = 45 - s.length();
		titleFragment.charsLeftView.setText(charsLeft + " "
				+ titleFragment.charsLeftFormat);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
