/*
 * Reports a tap on the continue button as the rollup being shown. The tap is dropped while no
 * state listener is set.
 */
package com.valrilor.eddiapp.postlisting.pickup;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {

	ContinueClickListener(PickupListingRollup rollup) {
		this.rollup = rollup;
	}
	final PickupListingRollup rollup;
	@Override
	public void onClick(View v) {
		if (rollup.listener != null) {
			rollup.listener.onShown();
		}
	}

}
