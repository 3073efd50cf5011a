/*
 * Offers the state codes as choices for a rental listing and writes the picked code back into the
 * listing. bind stores the listing's state, and attachActivity loads the codes. Each of them then
 * calls selectIndex, so the stored state is selected whichever of the two runs last.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State of a rental's address, picked from the state codes. The step is complete once one is
 * picked.
 */
public class RentalAddressGroup extends AbstractListingGroup {
	private static final String[] STATES = { "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC",
			"FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN",
			"MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA",
			"RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY" };

	/**
	 * Holds the listing's state from bind until the codes exist to match it against.
	 */
	String selectedState;

	/**
	 * Applies the listing's state once the codes are there, unless one is already picked.
	 */
	private void selectIndex() {
		if (selectedState != null && !hasSelection()) {
			// indexOf compares exactly, so a stored code not in STATES, such as "ca", gives -1 and
			// nothing is selected.
			int index = getData().indexOf(selectedState);
			if (index >= 0) {
				onItemSelected(index);
			}
		}
	}

	@Override
	public void bind(Listing listing) {
		selectedState = listing.getRentalState();
		// If attachActivity has not run yet, getData has no codes to match, and the selection
		// waits for that call.
		selectIndex();
	}

	@Override
	public boolean isAllowedFor(UserConfig userConfig) {
		return false;
	}

	@Override
	public void attachActivity(Activity activity) {
		setData(new ArrayList<String>(Arrays.asList(STATES)));
		selectIndex();
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		return new ArrayList<UserConfig>();
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public boolean isRefreshing() {
		return hasSelection();
	}

	@Override
	public String getDisplayText() {
		return hasSelection() ? getSelectedItem() : "STATE";
	}

	@Override
	public void setListingData(Listing listing) {
		if (hasSelection()) {
			// With no pick the listing keeps its current state.
			listing.setRentalState(getSelectedItem());
		}
	}
}
