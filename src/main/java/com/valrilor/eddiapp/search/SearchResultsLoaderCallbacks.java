/*
 * Loader callbacks that run a listings search from the saved searches fragment's searchInfo and
 * open SearchResultsActivity with the results.
 */
package com.valrilor.eddiapp.search;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsSearchRequest;

import java.util.ArrayList;
import java.util.List;

class SearchResultsLoaderCallbacks extends LoaderCallbacks<List<Listing>> {
	final SavedSearchesFragment searchFragment;
	
	SearchResultsLoaderCallbacks(SavedSearchesFragment searchFragment, AbstractBaseFragment fragment) {
		super(fragment);
		this.searchFragment = searchFragment;
	}
	@Override
	public void onResult(List<Listing> searchResults) {
		// The overlay is removed first, so it goes away on both the empty path and the found path.
		searchFragment.removeOverlay();
		// Null and empty results give the same message and start no activity.
		if(searchResults == null || searchResults.size() <= 0)
			searchFragment.getAbstractBaseActivity().showTextMessage("No results were returned.");
		else{
			Log.i(SavedSearchesFragment.logTag, searchResults.toArray().toString());
			ArrayList<Listing> listings = new ArrayList<Listing>();
			// The results are copied into a new ArrayList, the type createIntent takes, whatever
			// kind of List the loader returned.
			listings.addAll(searchResults);
			Intent intent = SearchResultsActivity.createIntent(searchFragment.getActivity(), listings, searchFragment.searchInfo);
			searchFragment.startActivity(intent);
		}
	}
	@Override
	public Loader<List<Listing>> onCreateLoader(int id, Bundle bundle) {
		// searchInfo is read when the loader is created, so onSearch must fill it before
		// restarting the loader.
		return new ApiLoader<List<Listing>>(searchFragment.getActivity(), new ListingsSearchRequest(searchFragment.searchInfo));
	}
	@Override
	public void onLoaderReset(Loader<List<Listing>> loader) {
	}
}
