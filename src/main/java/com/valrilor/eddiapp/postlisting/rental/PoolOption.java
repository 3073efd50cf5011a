/*
 * Yes/no pool group that works like the pets group. A wanted value from bind or from a config
 * named "Pool" is held in selectedValue and selected once the options exist. The choice flows out
 * as a config and into the listing.
 */
package com.valrilor.eddiapp.postlisting.rental;

import android.app.Activity;
import android.widget.AdapterView;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.List;

public class PoolOption extends AbstractListingGroup {

	/**
	 * Pending value to select; null means there is nothing to apply.
	 */
	String selectedValue = null;

	private void selectIndex() {
		if (selectedValue != null && !hasSelection()) {
			int index = getData().indexOf(selectedValue);
			if (index >= 0) {
				selectItem(index);
			}
		}
	}

	@Override
	public void bind(Listing listing) {
		selectedValue = listing.getRentalPool();
		selectIndex();
	}

	@Override
	public boolean isAllowedFor(UserConfig userConfig) {
		if (userConfig.getPropertyName().equals("Pool")) {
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
		options.add("NO");
		setData(options);
		selectIndex();
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> resultList = new ArrayList<UserConfig>();
		int position = getSelectedItemPosition();
		// No selection yields an empty list rather than a config without a value.
		if (position != AdapterView.INVALID_POSITION) {
			UserConfig config = new UserConfig();
			config.setProductTypeId("00000000-0000-0000-0000-000000000002");
			config.setPropertyName("Pool");
			// Extra guard, so getSelectedItem is read only for a non-negative position.
			if (position >= 0) {
				config.setPropertyValue(getSelectedItem());
			}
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
		String result = "POOL";
		// E.g. a chosen "YES" shows as "POOL - YES".
		if (hasSelection()) {
			result += " - " + getSelectedItem();
		}
		return result;
	}

	@Override
	public void setListingData(Listing listing) {
		int position = getSelectedItemPosition();
		// With no selection the listing's pool value is left as it was.
		if (position >= 0) {
			listing.setRentalPool(getSelectedItem());
		}
	}
}
