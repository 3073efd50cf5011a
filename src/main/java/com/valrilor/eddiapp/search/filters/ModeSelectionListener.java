/*
 * Maps a tapped mode button to its FilterMode by comparing it with the activity's three button
 * fields, then calls setMode, which rebuilds the pages. A view that matches none of the three is
 * ignored.
 */
package com.valrilor.eddiapp.search.filters;

import com.valrilor.eddiapp.RadioImageSelectListener;
import com.valrilor.eddiapp.RadioImageView;

class ModeSelectionListener implements RadioImageSelectListener {
	final FiltersActivity activity;
	ModeSelectionListener(FiltersActivity activity){
		this.activity = activity;
	}
	@Override public void onRadioImageSelected(RadioImageView radioView) {
		if (radioView.equals(activity.itemsButton)) {
			activity.setMode(FilterMode.ITEMS);
		} else if (radioView.equals(activity.vehiclesButton)) {
			activity.setMode(FilterMode.VEHICLES);
		} else if (radioView.equals(activity.rentalsButton)) {
			activity.setMode(FilterMode.RENTALS);
		}
	}
}
