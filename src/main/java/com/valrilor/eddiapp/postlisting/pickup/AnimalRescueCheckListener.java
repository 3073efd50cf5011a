/*
 * Turns the continue button on or off to match the checkbox, so continuing needs a ticked box. The
 * button is looked up in the layout again on each change.
 */
package com.valrilor.eddiapp.postlisting.pickup;

import android.view.View;
import android.widget.CompoundButton;

import com.valrilor.eddiapp.R;

class AnimalRescueCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final View view;

	AnimalRescueCheckListener(PickupListingRollup rollup, View layout) {
		this.rollup = rollup;
		this.view = layout;
	}
	final PickupListingRollup rollup;
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		View continueButton = this.view.findViewById(R.id.rollup_animal_rescue_options_continue);
		continueButton.setEnabled(isChecked);
	}

}
