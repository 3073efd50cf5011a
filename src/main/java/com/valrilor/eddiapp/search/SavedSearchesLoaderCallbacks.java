/*
 * Loader callbacks that fetch the current user's stored searches through an ApiLoader and replace
 * the saved-search adapter's contents with the result.
 */
package com.valrilor.eddiapp.search;

import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.StoredSearchesRequest;
import com.valrilor.eddiapp.net.dto.UserConfig;

import java.util.List;

class SavedSearchesLoaderCallbacks extends LoaderCallbacks<List<UserConfig>> {
	final SavedSearchesFragment savedSearchesFragment;
	
	SavedSearchesLoaderCallbacks(SavedSearchesFragment savedSearchesFragment, AbstractBaseFragment fragment) {
		super(fragment);
		this.savedSearchesFragment = savedSearchesFragment;
	}
	@Override
	public void onResult(List<UserConfig> savedSearchesList) {
		// A null result leaves the current rows in place, while any non-null list, even an empty
		// one, replaces them.
		if(savedSearchesList != null)
		{
			savedSearchesFragment.savedSearchAdapter.clear();
			savedSearchesFragment.savedSearchAdapter.addAll(savedSearchesList);
		}
	}
	@Override
	public Loader<List<UserConfig>> onCreateLoader(int id, Bundle args) {
		// The request is built from AuthManager's current user when the loader is created, so it
		// depends on the auth check having succeeded first.
		return new ApiLoader<List<UserConfig>>(savedSearchesFragment.getActivity(), new StoredSearchesRequest(AuthManager.getCurrentUser()));
	}
	@Override
	public void onLoaderReset(Loader<List<UserConfig>> loader) {
	}
}
