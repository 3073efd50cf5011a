/*
 * Shared base for search result list fragments that supplies the list adapter, the main loader
 * settings and the like flow. Listing loaders come from the hosting SearchResultsActivity, so the
 * host must be that activity. A like stores the listing id, waits for AuthManager to confirm a
 * login, and then restarts the like loader in onAuthorized.
 */
package com.valrilor.eddiapp.search;

import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.ButtonImageView;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestCallback;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.profile.UpdatableListViewFragment;
import com.valrilor.eddiapp.util.AppManager;

import java.util.List;

public abstract class SearchResultsBaseFragment extends UpdatableListViewFragment<Listing> implements RequestCallback {
	private static final int listingLayout = R.layout.inflatable_search_listing;
	/**
	 * This field is public, static and not final, so a change to it applies to every instance.
	 */
	public static int emptyPlaceholderResId = R.drawable.no_listings_found_placeholder;

	ArrayAdapter<Listing> listingAdapter;
	/**
	 * Holds the id from the latest likeListing call. A second call made before authorization
	 * finishes replaces it.
	 */
	String likedListingId;
	ButtonImageView likeButton;
	boolean loadPending;
	SearchResultsActivity resultsActivity;
	private LoaderCallbacks<Status> likeCallbacks = new LikeLoaderCallbacks(this, this);
	
	
	@Override
	public Loader<List<Listing>> createLoader(int loaderId, Bundle args) {
		return ((SearchResultsActivity)this.getActivity()).onCreateLoader(loaderId, args);
	}
	
	@Override
	protected void populateForMode(int currentMode) {
		return;
	}
	
	@Override
	protected boolean getNeedsToLoadOnStart()
	{
		return false;
	}
	

	@Override
	public void clearAdapter(Loader<List<Listing>> loader) {
		// Only the activated position is reset to 0; the adapter's items are left untouched.
		this.setActivatedPosition(0);
	}
	
	public void likeListing(String listingId) {
		likedListingId = listingId;
	    AuthManager.checkAuth(R.id.search_results_base_fragment_like_loader_id, RequestType.CREATE_LIKE, true, this, this.getActivity());
	}
	
	@Override
	public boolean areItemsTheSame(Listing item1, Listing item2)
	{
		// Two listings count as the same item when their listing ids are equal.
		return item2.getListingId().equals(item1.getListingId());
	}

	@Override
	public int getNoResultsResource() {
		return emptyPlaceholderResId;
	}

	@Override
	public void onAuthorized(int loaderId) {
		switch(loaderId)
		{
		case R.id.search_results_base_fragment_like_loader_id:
		{
			try {
				// An IllegalStateException from the restart is swallowed, and the like is then not
				// sent.
				restartLoader2(R.id.search_results_base_fragment_like_loader_id, null, likeCallbacks);
			} catch (IllegalStateException e1) {
			}
			break;
		}
		}
	}
	
	@Override
	protected boolean allowsOverscroll() {
		return true;
	}

	@Override
	protected int getTabCount() {
		return 0;
	}

	@Override
	protected int getMeasurableChildViewResource() {
		return listingLayout;
	}

	@Override
	protected ArrayAdapter<Listing> getAdapter() {
		// The adapter is created once, on the first call. Tablets get ListingAdapter and other
		// devices get EplusListingAdapter, both with the inflatable_search_listing layout.
		if(this.listingAdapter == null){
			if(AppManager.isTablet()){
				this.listingAdapter = new ListingAdapter(this, getActivity(), listingLayout);
			}
			else{
				this.listingAdapter = new EplusListingAdapter(this, getActivity(), listingLayout);
			}
		}
		return this.listingAdapter;
	}

	@Override
	protected boolean getLoaderMainNeedsLoggedInUser() {
		return false;
	}

	@Override
	protected int getLoaderMainId() {
		return R.id.search_results_base_fragment_search_loader_id;
	}

	@Override
	protected RequestType getLoaderMainMethod() {
		return RequestType.LISTINGS_SEARCH;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Retaining the instance keeps fields such as listingAdapter across configuration changes,
		// while loadPending is still reset with each new view.
		this.setRetainInstance(true);
		loadPending = false;
		return view;
	}
}
