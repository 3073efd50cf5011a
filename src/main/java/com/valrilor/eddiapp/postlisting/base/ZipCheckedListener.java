/*
 * Checked-change listener for the zip radio; when it becomes checked it enables the zip field
 * through updateZipFieldState, and unchecking does nothing.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.widget.CompoundButton;

class ZipCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final LocationStepFragment fragment;

	ZipCheckedListener(LocationStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
        	fragment.updateZipFieldState(fragment.zipRadio);
        }
    }
}
