/*
 * Drop-down of automobile makes loaded from the API for the chosen year, sitting between
 * YearFilter and ModelFilter. YearFilter calls setYearAndReload, which restarts the loader, and
 * the results become the list of make names. A stored make from a listing or user config is
 * reselected once it is present. Each selection passes the year and make on to ModelFilter, and
 * the selected make is written to a listing and saved as an AutoMake user config.
 */
package com.valrilor.eddiapp.postlisting.filter;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.AutomobileInfo;
import com.valrilor.eddiapp.net.dto.GetAutomobilesRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.views.AbstractListingGroup;

import java.util.ArrayList;
import java.util.List;

public class MakeFilter extends AbstractListingGroup implements
		LoaderManager.LoaderCallbacks<List<AutomobileInfo>> {
	/**
	 * Make taken from a listing or saved config; applied once the loaded list contains it, and
	 * shown as the hint until then.
	 */
	private String makeName;
	private Activity activity;
	private AutomobileInfo query;
	private ModelFilter autoModelGroup;

	/**
	 * Only applies while isModified() is false and the loaded names contain the stored make;
	 * indexOf picks the first match when a make appears more than once.
	 */
	private void restoreSelection() {
		if (makeName != null && !isModified()) {
			int index = getData().indexOf(makeName);
			if (index >= 0) {
				onItemSelected(index);
			}
		}
	}

	@Override
	public void onItemSelected(int itemIndex) {
		super.onItemSelected(itemIndex);
		// Hands the query's year and the picked make to ModelFilter so it reloads; autoModelGroup
		// must have been set through setAutoModelGroup.
		autoModelGroup.setYearAndMake(query.getYear(), getSelectedItem());
	}

	@Override
	public Loader<List<AutomobileInfo>> onCreateLoader(int id, Bundle args) {
		return new ApiLoader<List<AutomobileInfo>>(activity,
				new GetAutomobilesRequest(query));
	}

	@Override
	public void onLoadFinished(Loader<List<AutomobileInfo>> loader,
			final List<AutomobileInfo> data) {
		onMakesLoaded(loader, data);
	}

	public void onMakesLoaded(
			Loader<List<AutomobileInfo>> loader, final List<AutomobileInfo> data) {
		// One name per returned record, in the order received, so repeated makes give repeated
		// entries.
		List<String> makeNames = new ArrayList<String>();
		for (AutomobileInfo item : data) {
			makeNames.add(item.getMake());
		}
		setData(makeNames);
		restoreSelection();
	}

	@Override
	public void onLoaderReset(Loader<List<AutomobileInfo>> loader) {

	}

	@Override
	public void bind(Listing listing) {
		this.makeName = listing.getAutomobileMake();
		restoreSelection();
	}

	public void setYearAndReload(String year) {
		if (this.query == null) {
			query = new AutomobileInfo();
		}
		query.setYear(year);
		// Without an activity only the year is stored; attachActivity later sees the non-null
		// query and starts the load.
		if (activity != null) {
			activity.getLoaderManager().restartLoader(39,
					null, this);
		}
	}

	@Override
	public boolean isAllowedFor(UserConfig config) {
		if (config.getPropertyName().equals("AutoMake")) {
			makeName = config.getPropertyValue();
			restoreSelection();
			return true;
		}
		return false;
	}

	@Override
	public void attachActivity(Activity activity) {
		this.activity = activity;
		// A fresh query means no year has been set yet, so nothing is loaded; otherwise a year
		// arrived before the activity and is loaded now.
		if (query == null) {
			query = new AutomobileInfo();
		} else {
			activity.getLoaderManager().restartLoader(39,
					null, this);
		}
	}

	@Override
	public void setListingData(Listing listing) {
		String selectedMake = getSelectedItem();
		if (selectedMake != null) {
			listing.setAutomobileMake(selectedMake);
		}
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> result = new ArrayList<UserConfig>();
		String selectedItem = getSelectedItem();
		if (selectedItem != null) {
			UserConfig makeConfig = new UserConfig();
			makeConfig.setProductTypeId("00000000-0000-0000-0000-000000000001");
			makeConfig.setPropertyName("AutoMake");
			makeConfig.setPropertyValue(selectedItem);
			result.add(makeConfig);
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
		String hint = "MAKE";
		if (makeName != null) {
			hint = makeName;
		}
		return hasSelection() ? getSelectedItem() : hint;
	}

	public void setAutoModelGroup(ModelFilter autoModelGroup) {
		this.autoModelGroup = autoModelGroup;
	}
}
