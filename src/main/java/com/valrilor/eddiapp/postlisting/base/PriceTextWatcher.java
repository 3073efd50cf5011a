/*
 * Updates priceValid and the price title indicator on every edit of the price field. It uses the
 * same at-least-two-characters rule as validatePrice but shows no message. It reads the fragment's
 * priceField and priceTitleView, so it works only after onCreateView has assigned them.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.text.Editable;
import android.text.TextWatcher;

// WIDGET LISTENERS
class PriceTextWatcher implements TextWatcher{

	final PriceFragment priceFragment;
	
	PriceTextWatcher(PriceFragment priceFragment){
		this.priceFragment = priceFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		priceFragment.priceValid = priceFragment.priceField.editText.getText().length() > 1
				&& !priceFragment.priceField.editText.getText().toString().equals("");
		
		if (priceFragment.priceValid){
			priceFragment.priceTitleView.setState(true);
		}else{
			priceFragment.priceTitleView.setState(false);
			priceFragment.priceTitleView.showBadState();
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
