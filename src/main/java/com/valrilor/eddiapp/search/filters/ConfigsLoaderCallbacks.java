/*
 * Fetches the saved configs for the activity's user id and filter name and hands them to the
 * activity. It stores the list, marks configs as loaded, and lets selectModeFromConfigs choose the
 * mode. A null result changes nothing and leaves configsLoaded false, so a later loadConfigs
 * fetches again.
 */
package com.valrilor.eddiapp.search.filters;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.net.dto.UserConfigsRequest;

import java.util.List;

class ConfigsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<UserConfig>> {
	final FiltersActivity activity;
	ConfigsLoaderCallbacks(FiltersActivity activity){
		this.activity = activity;
	}
	public void onConfigsLoaded(Loader<List<UserConfig>> loader, List<UserConfig> results){
		if (results != null){
			activity.configs = results;
			activity.configsLoaded = true;
			activity.selectModeFromConfigs();
		}
	}

	@Override public Loader<List<UserConfig>> onCreateLoader(int id, Bundle args) {
		return new ApiLoader<List<UserConfig>>(activity, new UserConfigsRequest(activity.userId, activity.filterName));
	}

	@Override public void onLoadFinished(Loader<List<UserConfig>> loader, List<UserConfig> result){
		onConfigsLoaded(loader, result);
	}

	@Override public void onLoaderReset(Loader<List<UserConfig>> loader) {}
}
