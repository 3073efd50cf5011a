/*
 * Year drop-down listing years from next year back to 1940, newest first. A year from a listing or
 * AutoYear config is selected by computing its index. Every selection, restored or picked, passes
 * the year to MakeFilter so it reloads makes.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearFilter extends AbstractListingGroup {
	private static final int MIN_YEAR = 1940;
	/**
	 * Computed once when the class loads, from the device's current year plus one.
	 */
	private static final int MAX_YEAR = Calendar.getInstance().get(
			Calendar.YEAR) + 1;

	String selectedYear;
	MakeFilter makeFilter;

	private void restoreYear() {
		if (selectedYear != null && !isModified()) {
			// A value that does not parse leaves yr at 0, below MIN_YEAR, so nothing is selected;
			// a valid year such as MAX_YEAR - 3 maps to index 3.
			int yr = 0;
			try {
				yr = Integer.parseInt(selectedYear);
			} catch (NumberFormatException e) {
			}
			if (yr >= MIN_YEAR && yr <= MAX_YEAR) {
				// years are listed newest first
				onItemSelected(MAX_YEAR - yr);
			}
		}
	}

	@Override
	public void onItemSelected(int itemIndex) {
		super.onItemSelected(itemIndex);
		// makeFilter must be set through setAutoMakeGroup before any selection, including one made
		// by restoreYear.
		makeFilter.setYearAndReload(getSelectedItem());
	}

	@Override
	public void bind(Listing listing) {
		selectedYear = listing.getAutomobileYear();
		restoreYear();
	}

	@Override
	public boolean isAllowedFor(UserConfig config) {
		if (config.getPropertyName().equals("AutoYear")) {
			selectedYear = config.getPropertyValue();
			restoreYear();
			return true;
		}
		return false;
	}

	@Override
	public void attachActivity(Activity activity) {
		List<String> yearData = new ArrayList<String>();
		// Descending order makes index MAX_YEAR - year line up with restoreYear, giving MAX_YEAR -
		// 1940 + 1 entries with 1940 last.
		for (int year = MAX_YEAR; year >= MIN_YEAR; --year) {
			yearData.add("" + year);
		}
		setData(yearData);
		restoreYear();
	}

	@Override
	public void setListingData(Listing listing) {
		String selectedYear = getSelectedItem();
		if (selectedYear != null) {
			listing.setAutomobileYear(selectedYear);
		}
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> result = new ArrayList<UserConfig>();

		String selectedYear = getSelectedItem();
		if (selectedYear != null) {
			UserConfig yearConfig = new UserConfig();
			yearConfig.setProductTypeId("00000000-0000-0000-0000-000000000001");
			yearConfig.setPropertyName("AutoYear");
			yearConfig.setPropertyValue(selectedYear);
			result.add(yearConfig);
		}
		return result;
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
		return hasSelection() ? getSelectedItem() : "YEAR";
	}

	public void setAutoMakeGroup(MakeFilter makeFilter) {
		this.makeFilter = makeFilter;
	}
}
