/*
 * Screen that lists the user's saved searches and runs one when it is tapped. Creating the view
 * sets up the list and asks AuthManager to confirm a login. onAuthorized then records the user id
 * and starts the loader whose callbacks fill the adapter. A tap leads to onSearch, which fills
 * searchInfo and starts the search loader, whose callbacks open the results screen.
 */
package com.valrilor.eddiapp.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valrilor.eddiapp.AbstractBaseFragment;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SearchInfo;
import com.valrilor.eddiapp.net.dto.UserConfig;

import java.util.List;

public class SavedSearchesFragment extends AbstractBaseFragment implements RequestCallback {
	final static String logTag = SavedSearchesFragment.class.getSimpleName();	
	private ListView savedSearchList;
	/**
	 * Both callback objects are created once per fragment, so each loader restart reuses the same
	 * handler.
	 */
	private LoaderCallbacks<List<UserConfig>> savedSearchesCallbacks = new SavedSearchesLoaderCallbacks(this, this);
	ArrayAdapter<UserConfig> savedSearchAdapter;
	private LoaderCallbacks<List<Listing>> searchCallbacks = new SearchResultsLoaderCallbacks(this, this);
	/**
	 * Shared with SearchResultsLoaderCallbacks, which builds the request from it and passes it to
	 * the results screen. It must be filled before the search loader restarts.
	 */
	SearchInfo searchInfo;
	/**
	 * Set only in onAuthorized, so it stays null until authorization succeeds.
	 */
	private String userId;
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_search_saved, container, false);
		savedSearchList = (ListView) view.findViewById(R.id.search_lv_saved);
		savedSearchAdapter = new SavedSearchAdapter(this);
		searchInfo = new SearchInfo();
		savedSearchList.setAdapter(savedSearchAdapter);
		savedSearchList.setOnItemClickListener(new SavedSearchClickListener(this));
		AuthManager.checkAuth(R.id.saved_search_page_saved_searches_loader_id, RequestType.GET_USER_STORED_SEARCHES, true, this, getActivity());
		return view;
	}
	public void onSearch(String keywords) {
		searchInfo.setUserId(userId);
		searchInfo.setKeywords(keywords);
		searchInfo.setUseSavedSearch(true);
		SearchActivity.setSearchInfoLocation(searchInfo);
		// The overlay is cleared only when restartLoader2 returns true.
		if(restartLoader2(R.id.search_page_search_loader_id, null, searchCallbacks))
			clearOverlay();
	}

	// --------------------------------------------------------------------------------------------
	// implements RequestCallback
	// --------------------------------------------------------------------------------------------
	@Override
	public void onAuthorized(int loaderId) {
		// The user id is recorded for any authorized loader id, but only the saved-searches id
		// starts a load.
		userId = AuthManager.getCurrentUser().getEddiUserId();
		if(loaderId == R.id.saved_search_page_saved_searches_loader_id)
			restartLoader2(R.id.saved_search_page_saved_searches_loader_id, null, savedSearchesCallbacks);
	}
	@Override
	public void onAuthFailed(int loaderId) {
	}

	// --------------------------------------------------------------------------------------------
	// overrides AbstractBaseFragment
	// --------------------------------------------------------------------------------------------
	@Override
	public boolean isContentReady() {
		return true;
	}
}
