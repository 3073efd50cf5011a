/*
 * Supplies the rental-specific title label and missing-title error strings to the shared title
 * step. It never reports its content as ready.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.TitleStepFragment;

public class RentalTitleSection extends TitleStepFragment {

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getTitleMissingError() {
		return R.string.list_item_error_rental_title;
	}

	@Override
	protected int getTitleTitle() {
		return R.string.list_item_rental_title;
	}

}
