package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.OverscrollUpdateListener;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Status;
import com.valrilor.eddiapp.net.dto.WatchListing;
import com.valrilor.eddiapp.net.dto.WatchListingsByStatusRequest;
import com.valrilor.eddiapp.util.AppManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Controller for a watchlist view showing watched Listings.
 * Tabs for two modes (Active, Ended).
 */
public class WatchlistFragment extends OverscrollListFragment<WatchListing> implements OverscrollUpdateListener {
    /**
     * Row layout, also used to measure the maximum overscroll.
     */
    private static final int ITEM_LAYOUT = R.layout.inflatable_watchlist_listing;

	/**
	 * Latest loaded items per tab, used by populateForMode to refill the list right away on a tab
	 * switch.
	 */
	List<WatchListing> activeListings, endedListings;
	ArrayAdapter<WatchListing> watchlistAdapter;
	Resources appResources;
	/**
	 * Listing ids waiting for removal, sent one at a time from the head of the list.
	 */
	LinkedList<String> pendingDeleteIds = new LinkedList<String>();
	private LoaderCallbacks<int[]> countsLoaderCallbacks = new WatchCountsLoaderCallbacks(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        activeListings = new ArrayList<WatchListing>();
        endedListings = new ArrayList<WatchListing>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View myView = super.onCreateView(inflater, container, savedInstanceState);
		setTabLabel(0, 0, R.string.watching_active);
		setTabLabel(1, 0, R.string.watching_ended);
		appResources = getResources();
		// Loader ids here are 10 for counts, 43 for removal and 80 for the main list, and must
		// differ from each other.
		restartLoader2(10, null, countsLoaderCallbacks);	//load the watch counts
		return myView;
	}

	LoaderCallbacks<Status> removeLoaderCallbacks = new RemoveStatusLoaderCallbacks(this, this);

	/**
	 * Creates the loader for the watched listings of the current mode.
	 */
	@Override
	public Loader<List<WatchListing>> createLoader(int loaderId, Bundle args) {
		ApiLoader<List<WatchListing>> loader = null;
		// Only modes 0 and 1 build a loader, which holds because getTabCount is 2. Both need a
		// logged-in user.
		switch(getMode()) {
			case 0:
				loader = new ApiLoader<List<WatchListing>>(getActivity(), 
							new WatchListingsByStatusRequest(AuthManager.getCurrentUser().getEddiUserId(), new int[]{1}));
				break;
			case 1:
				loader = new ApiLoader<List<WatchListing>>(getActivity(), 
							new WatchListingsByStatusRequest(AuthManager.getCurrentUser().getEddiUserId(), new int[]{2}));
				break;
		}
		return loader;
	}

	@Override
	protected int getLoaderMainId() {
		return 80;
	}
	
	@Override
	protected RequestType getLoaderMainMethod() {
		return RequestType.WATCHLISTINGS_BY_USERID_AND_LISTINGSTATUS;
	}

	@Override
	protected boolean getHasRemovableItems() {
		return true;
	}
	@Override
	protected boolean getLoaderMainNeedsLoggedInUser() {
		return true;
	}

	@Override
	protected int getTabCount() {
		return 2;
	}

	/**
	 * The 2 modes for this fragment are "Active" and "Ended".
	 */
	@Override
	protected void populateForMode(int modeId) {
		switch(modeId) {
			case 0: watchlistAdapter.addAll(activeListings);
				break;
			case 1: watchlistAdapter.addAll(endedListings);
				break;
		}
	}

	/**
	 * Updates the views in the list for a new loaded set of items.
	 * Override the base UpdatableListViewFragment method in order to save the list of items.
	 */
	@Override
	public void onItemsLoaded(List<WatchListing> items) {
		// Super fills the list; the items are also kept per mode, and the adapter is refilled from
		// that copy.
		super.onItemsLoaded(items);
		getListView().release();
		if(items != null)
		{
			watchlistAdapter.clear();
			switch(getMode()) {
				case 0: {
									activeListings.clear();
									activeListings.addAll(items);
									watchlistAdapter.addAll(activeListings);
								}
								break;
				case 1: {
									endedListings.clear();
									endedListings.addAll(items);
									watchlistAdapter.addAll(endedListings);
								}
								break;
			}
		}
	}

	/**
	 * Remove any items scrolled off the list, update the Adapter.
	 * @param removedPositions - list of positions of items removed
	 */
	@Override
	public void 	onOverscrolled(int [] removedPositions) {
	
		for(int i : removedPositions)
		{
			// Positions are the adapter's own, and each item is removed from the adapter only, not
			// from the cached lists.
			watchlistAdapter.remove(watchlistAdapter.getItem(i));
		}
		watchlistAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean isContentReady() {
		return true;
	}

	/**
	 * Compares two items by their listing id.
	 * @return	true if both items are the same listing
	 */
	@Override
	public boolean areItemsTheSame(WatchListing item1, WatchListing item2) {
		final boolean equal = item2.getListingId().equals(item1.getListingId());
		return equal;
	}

	/**
	 * Queue a request to remove this item from the user's "Watching" list.
	 */
	@Override
	public void onScroll(int itemPosition) {
		// Only the first queued id starts the loader. Later ones are sent in turn by
		// RemoveStatusLoaderCallbacks. Swiping A then B gives [A, B]; B is sent once A is answered.
		pendingDeleteIds.addLast(watchlistAdapter.getItem(itemPosition).getListingId());
		if(pendingDeleteIds.size() == 1)
			restartLoader2(43, null, removeLoaderCallbacks);	//start removing
	}

	@Override
	public void onUpdating() {
		super.onUpdating();
		restartLoader2(10, null, countsLoaderCallbacks);
	}

	@Override
	public int getNoResultsResource() {
		return R.drawable.no_listings_found_placeholder;
	}

	@Override
	protected boolean allowsOverscroll() {
		return true;
	}
	@Override
	protected ArrayAdapter<WatchListing> getAdapter() {
		// Created on first use. The base onCreate calls this before this class's onCreate runs,
		// and later calls return the same adapter.
		if(watchlistAdapter == null) {
			if(AppManager.isTablet())
				watchlistAdapter = new ListingAdapter(this, getActivity(), ITEM_LAYOUT);
			else
				watchlistAdapter = new WatchlistAdapter(this, getActivity(), ITEM_LAYOUT);
		}
		return watchlistAdapter;
	}

	@Override
	protected int getMeasurableChildViewResource() {
		return ITEM_LAYOUT;
	}
	@Override
	protected void refresh() {
		// Counts change along with the lists, so both reload.
		restartLoader2(10, null, countsLoaderCallbacks);
		super.refresh();
	}
}
