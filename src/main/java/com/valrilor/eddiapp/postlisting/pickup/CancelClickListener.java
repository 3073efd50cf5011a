/*
 * Reports a tap on the cancel button as the rollup being hidden. The tap is dropped while no state
 * listener is set.
 */
package com.valrilor.eddiapp.postlisting.pickup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	CancelClickListener(PickupListingRollup rollup) {
		this.rollup = rollup;
	}
	final PickupListingRollup rollup;
	@Override
	public void onClick(View v) {
		if (rollup.listener != null) {
			rollup.listener.onHidden();
		}
	}

}
