/*
 * Drop-down of automobile models for the year and make chosen upstream, fed by MakeFilter through
 * setYearAndMake. That call restarts an API loader with its own id, distinct from MakeFilter's,
 * and the results are kept both as records and as a parallel list of model names. A stored model
 * from a listing or AutoModel config is reselected once present. On save, the selected record
 * supplies model, id, make and year to the listing.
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

public class ModelFilter extends AbstractListingGroup implements
		LoaderManager.LoaderCallbacks<List<AutomobileInfo>> {
	/**
	 * Records from the last load, in the same order as the displayed names, so a selected position
	 * indexes both.
	 */
	private List<AutomobileInfo> models;
	private String selectedModel;

	private void restoreSelection() {
		if (selectedModel != null && !isModified()) {
			int index = getData().indexOf(selectedModel);
			if (index >= 0) {
				onItemSelected(index);
			}
		}
	}

	@Override
	public Loader<List<AutomobileInfo>> onCreateLoader(int id, Bundle args) {
		return new ApiLoader<List<AutomobileInfo>>(activity,
				new GetAutomobilesRequest(query));
	}

	@Override
	public void onLoadFinished(Loader<List<AutomobileInfo>> loader,
			final List<AutomobileInfo> data) {
		onModelsLoaded(loader, data);
	}

	public void onModelsLoaded(
			Loader<List<AutomobileInfo>> loader, final List<AutomobileInfo> data) {
		this.models = data;
		List<String> modelNames = new ArrayList<String>();
		for (AutomobileInfo info : models) {
			modelNames.add(info.getModel());
		}
		setData(modelNames);
		restoreSelection();
	}

	@Override
	public void onLoaderReset(Loader<List<AutomobileInfo>> loader) {
	}

	/**
	 * Set by attachActivity; setYearAndMake only starts a load once this is non-null.
	 */
	private Activity activity;
	private AutomobileInfo query;

	@Override
	public void bind(Listing listing) {
		this.selectedModel = listing.getAutomobileModel();
		restoreSelection();
	}

	public void setYearAndMake(String year, String make) {
		if (this.query == null) {
			this.query = new AutomobileInfo();
		}
		query.setYear(year);
		query.setMake(make);
		if (activity != null) {
			activity.getLoaderManager().restartLoader(41,
					null, this);
		}
	}

	@Override
	public boolean isAllowedFor(UserConfig config) {
		if (config.getPropertyName().equals("AutoModel")) {
			selectedModel = config.getPropertyValue();
			restoreSelection();
			return true;
		}
		return false;
	}

	@Override
	public void attachActivity(Activity activity) {
		this.activity = activity;
		// A null query means setYearAndMake has not run, so there is nothing to load yet;
		// otherwise the year and make stored before attachment are loaded now.
		if (this.query == null) {
			this.query = new AutomobileInfo();
		} else {
			activity.getLoaderManager().restartLoader(41,
					null, this);
		}
	}

	@Override
	public void setListingData(Listing listing) {
		int position = getSelectedItemPosition();
		// Returns without touching the listing when nothing is loaded or the position is outside
		// the loaded records, for example a negative position.
		if (models == null || position < 0 || position >= models.size()) {
			return;
		}
		AutomobileInfo item = models.get(position);
		if (item != null) {
			listing.setAutomobileModel(item.getModel());
			listing.setAutomobileId(item.getAutomobileId());
			// Make and year are copied from the chosen record as well, so the listing's make,
			// year, model and id all come from the same record.
			listing.setAutomobileMake(item.getMake());
			listing.setAutomobileYear(item.getYear());
		}
	}

	@Override
	public List<UserConfig> getUserConfigs() {
		List<UserConfig> result = new ArrayList<UserConfig>();
		String selectedItem = getSelectedItem();
		if (selectedItem != null) {
			UserConfig modelConfig = new UserConfig();
			modelConfig.setProductTypeId("00000000-0000-0000-0000-000000000001");
			modelConfig.setPropertyName("AutoModel");
			modelConfig.setPropertyValue(selectedItem);
			result.add(modelConfig);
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
		String hint = "MODEL";
		if (selectedModel != null) {
			hint = selectedModel;
		}
		return hasSelection() ? getSelectedItem() : hint;
	}
}
