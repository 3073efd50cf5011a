/*
 * Saves the activity's configs to the server and reports the outcome. A status code of 0 sets
 * RESULT_OK with the activity's own intent, which carries the product type written by
 * updateModeButtons, and shows a success message. Other codes show a failure message, and a null
 * result shows nothing.
 */
package com.valrilor.eddiapp.search.filters;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.SaveUserConfigsRequest;
import com.valrilor.eddiapp.net.dto.Status;

class ApplyFilterCallbacks implements LoaderManager.LoaderCallbacks<Status> {
	final FiltersActivity activity;
	ApplyFilterCallbacks(FiltersActivity activity){
		this.activity = activity;
	}
	public void onApplyResult(Loader<Status> loader, Status result){
		if (result != null){
			if (result.getCode() == 0) {
				activity.setResult(Activity.RESULT_OK, activity.getIntent());
				activity.showText("Filter applied!", true, true);
			} else {
				activity.showText("Filter NOT applied!", false, true);
			}
		}
	}

	@Override public Loader<Status> onCreateLoader(int id, Bundle args) {
		// The request takes the configs list as it stands when the loader is created, so
		// collectConfigs must run first, as applyFilter does.
		return new ApiLoader<Status>(activity, new SaveUserConfigsRequest(activity.configs));
	}

	@Override public void onLoadFinished(Loader<Status> loader, Status result){
		onApplyResult(loader, result);
	}

	@Override public void onLoaderReset(Loader<Status> loader) {}
}
