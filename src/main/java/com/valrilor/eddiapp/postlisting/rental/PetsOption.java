/*
 * Single-choice pets group with four fixed answers. A wanted answer comes from a listing through
 * bind or from a config named "Pets". It waits in selectedValue until the options exist and
 * nothing is chosen, and then it is selected. The current choice flows out both as a config and
 * into the listing.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.app.Activity;
import android.widget.AdapterView;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.List;

public class PetsOption extends AbstractListingGroup {

	/**
	 * Pending answer to select; it stays set after use, so later selectIndex calls can apply it
	 * again while nothing is chosen.
	 */
	String selectedValue;

	private void selectIndex() {
		// An existing choice is never replaced, and a value not in the list, e.g. "Birds", gives
		// index -1 and is dropped.
		if (selectedValue != null && !hasSelection()) {
			int index = getData().indexOf(selectedValue);
			if (index >= 0) {
				selectItem(index);
			}
		}
	}

	@Override
	public void bind(Listing listing) {
		selectedValue = listing.getRentalPetsAllowed();
		selectIndex();
	}

	@Override
	public boolean isAllowedFor(UserConfig userConfig) {
		// Returns true only for configs named "Pets", after adopting their value; getPropertyName
		// must not be null.
		if (userConfig.getPropertyName().equals("Pets")) {
			selectedValue = userConfig.getPropertyValue();
			selectIndex();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void attachActivity(Activity context) {
		List<String> options = new ArrayList<String>();
		options.add("YES");
		options.add("Dogs Only");
		options.add("Cats Only");
		options.add("NO");
		setData(options);
		// Retried here because bind or isAllowedFor may have run before the options were set.
		selectIndex();
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> resultList = new ArrayList<UserConfig>();
		int position = getSelectedItemPosition();
		// With nothing chosen the result is an empty list, not a config without a value.
		if (position != AdapterView.INVALID_POSITION) {
			UserConfig config = new UserConfig();
			config.setProductTypeId("00000000-0000-0000-0000-000000000002");
			config.setPropertyName("Pets");
			config.setPropertyValue(getSelectedItem());
			resultList.add(config);
		}
		return resultList;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public boolean isRefreshing() {
		return true;
	}

	@Override
	public String getDisplayText() {
		String result = "PETS";
		if (hasSelection()) {
			// E.g. a chosen "Dogs Only" shows as "PETS - Dogs Only".
			result += " - " + getSelectedItem();
		}
		return result;
	}

	@Override
	public void setListingData(Listing listing) {
		int position = getSelectedItemPosition();
		// With no selection the listing's pets value is left as it was.
		if (position >= 0) {
			listing.setRentalPetsAllowed(getSelectedItem());
		}
	}
}
