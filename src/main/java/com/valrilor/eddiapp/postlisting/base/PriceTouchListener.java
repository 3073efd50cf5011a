/*
 * Hides the soft keyboard when a checkbox on the price step is touched. Returning false leaves the
 * touch unconsumed, so the checkbox still toggles as usual.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.view.MotionEvent;
import android.view.View;

class PriceTouchListener implements View.OnTouchListener {

	final PriceFragment priceFragment;
	
	PriceTouchListener(PriceFragment priceFragment){
		this.priceFragment = priceFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		priceFragment.getAbstractBaseActivity().hideSoftKeyboard();
		return false;
	}

}
