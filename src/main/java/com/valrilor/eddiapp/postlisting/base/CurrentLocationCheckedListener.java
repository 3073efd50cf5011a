/*
 * Checked-change listener for the current-location radio; only the checked event is handled, and
 * it disables the zip field through updateZipFieldState.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.widget.CompoundButton;

class CurrentLocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LocationStepFragment fragment;
	CurrentLocationCheckedListener(LocationStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
        	fragment.updateZipFieldState(fragment.currentLocationRadio);
        }
    }
}
