/*
 * A bedroom-count picker offering 1 to 5+, which maps a stored count to a zero-based list
 * position. A count from a listing or a saved config is kept in selectedValue. It is applied only
 * once the choices exist and while the user has not changed the selection, so it can arrive before
 * or after attachActivity. When writing back, one is added to the position, so "5+" is saved as 5.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.app.Activity;
import android.widget.AdapterView;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.List;

public class BedroomsSelector extends AbstractListingGroup {

	int selectedValue = -1;

	public BedroomsSelector() {
	}


	private void selectIndex() {
		if (!isModified()) {
			// A count of 2 selects index 1. A count of 0 or less, including the initial -1, or a
			// count above 5 leaves the selection as it is.
			int i = selectedValue - 1;
			if (i >= 0 && i < getData().size()) {
				selectItem(i);
			}
		}
	}

	@Override
	public void bind(Listing listing) {
		selectedValue = listing.getRentalBedrooms();
		selectIndex();
	}

	@Override
	public boolean isAllowedFor(UserConfig config) {
		boolean success = false;
		// Any Bedrooms config is claimed. A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		if (config.getPropertyName().equals("Bedrooms")) {
			selectedValue = Integer.valueOf(config.getPropertyValue());
			selectIndex();
			success = true;
		}
		return success;
	}


	@Override
	public void attachActivity(Activity activity) {
		List<String> data = new ArrayList<String>();
		data.add("1"); 
		data.add("2"); 
		data.add("3"); 
		data.add("4");
		data.add("5+");
		setData(data);
		selectIndex();
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> results = new ArrayList<UserConfig>();
		int selectedIndex = getSelectedItemPosition();
		if (selectedIndex != AdapterView.INVALID_POSITION) {
			UserConfig config = new UserConfig();
			config.setProductTypeId("00000000-0000-0000-0000-000000000002");
			config.setPropertyName("Bedrooms");
			selectedIndex++;
			config.setPropertyValue("" + selectedIndex);
			results.add(config);
		}
		return results;
	}

	@Override
	public boolean isRefreshing() {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public String getDisplayText() {
		int selectedIndex = getSelectedItemPosition();
		// Only the first choice is singular, giving "1 BEDROOM" but "4 BEDROOMS". With nothing
		// selected, just "BEDROOMS" is shown.
		String unit = (selectedIndex == 0) ? "BEDROOM" : "BEDROOMS";
		return hasSelection() ? getSelectedItem() + " " + unit : unit;
	}

	@Override
	public void setListingData(Listing listing) {
		int selectedIndex = getSelectedItemPosition();
		if (selectedIndex != AdapterView.INVALID_POSITION) {
			selectedIndex++;
			listing.setRentalBedrooms(selectedIndex);
		}
	}

}
