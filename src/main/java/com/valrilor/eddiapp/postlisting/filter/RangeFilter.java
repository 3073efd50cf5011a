/*
 * Base for pickers that offer fixed ranges, each saved as a pair of min and max user configs.
 * attachActivity pulls the options from getRangeFields and shows their titles. A stored minimum
 * from a user config selects the matching option, and the selected option's min and max are
 * written back as two configs.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.app.Activity;

import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RangeFilter extends AbstractListingGroup {

	private List<String> titles;
	private List<RangeOption> ranges;
	/**
	 * Title of the option chosen from a stored config, applied through restoreSelection once the
	 * titles are loaded and isModified() is false.
	 */
	String selectedTitle;

	private void restoreSelection() {
		if (selectedTitle != null && !isModified()) {
			int index = getData().indexOf(selectedTitle);
			if (index >= 0) {
				onItemSelected(index);
			}
		}
	}

	public abstract List<RangeOption> getRangeFields();

	public abstract String getMinPropertyName();

	public abstract String getMaxPropertyName();

	public abstract String getProductTypeId();

	public abstract String getNoneSelectedTitle();

	public String formatTitle(String title) {
		return title;
	}

	@Override
	public void bind(Listing listing) {

	}

	@Override
	public boolean isAllowedFor(UserConfig config) {
		if (config.getPropertyName().equals(this.getMinPropertyName())) {
			String configVal = config.getPropertyValue();
			// the stored minimum selects the first range starting with it
			for (RangeOption option : getRangeFields()) {
				// Order matters: with the mileage ranges a stored 10000 matches the 10000 option
				// before the 100000 one, which also starts with it.
				if (configVal != null
						&& option.minPropertyValue != null
						&& option.minPropertyValue.startsWith(configVal)) {
					selectedTitle = option.title;
					restoreSelection();
					break;
				}
			}

			return true;
		} else if (config.getPropertyName().equals(this.getMaxPropertyName())) {
			return true;
		}
		return false;
	}

	@Override
	public void attachActivity(Activity activity) {
		this.ranges = getRangeFields();
		this.titles = new ArrayList<String>();
		for (RangeOption range : ranges) {
			titles.add(range.title);
		}
		setData(titles);
		restoreSelection();
	}

	@Override
	public void setListingData(Listing listing) {
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> result = new ArrayList<UserConfig>();
		int index = getSelectedItemPosition();
		// ranges is set only in attachActivity, which must run first; no selection or an
		// out-of-range position yields an empty list.
		if (index >= 0 && index < ranges.size()) {
			RangeOption option = ranges.get(index);
			if (option != null) {
				UserConfig minConfig = new UserConfig();
				minConfig.setProductTypeId(getProductTypeId());
				minConfig.setPropertyName(getMinPropertyName());
				minConfig.setPropertyValue(option.minPropertyValue);
				result.add(minConfig);

				UserConfig maxConfig = new UserConfig();
				maxConfig.setProductTypeId(getProductTypeId());
				maxConfig.setPropertyName(getMaxPropertyName());
				maxConfig.setPropertyValue(option.maxPropertyValue);
				result.add(maxConfig);
			}
		}
		return result;
	}

	@Override
	public boolean isLoaded() {
		return hasSelection();
	}

	@Override
	public boolean isRefreshing() {
		return hasSelection();
	}

	@Override
	public String getDisplayText() {
		String none = getNoneSelectedTitle();
		return hasSelection() ? getSelectedItem() : none;
	}

}
