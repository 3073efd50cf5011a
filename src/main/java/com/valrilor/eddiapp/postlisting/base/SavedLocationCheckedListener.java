/*
 * Checked-change listener for the saved-location radio; it reacts only when the radio becomes
 * checked, disabling the zip field through updateZipFieldState.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.widget.CompoundButton;

class SavedLocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LocationStepFragment fragment;
	SavedLocationCheckedListener(LocationStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
        	fragment.updateZipFieldState(fragment.savedLocationRadio);
        }
    }
}
