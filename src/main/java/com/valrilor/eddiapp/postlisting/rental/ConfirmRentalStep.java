/*
 * Wizard step on the location step base that supplies the rental confirmation title and always
 * reports its content as not ready.
 */
package com.valrilor.eddiapp.postlisting.rental;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.postlisting.base.LocationStepFragment;

public class ConfirmRentalStep extends LocationStepFragment {

	@Override
	public boolean isContentReady() {
		return false;
	}

	@Override
	protected int getTitle() {
		return R.string.list_confirm_rental;
	}

}
