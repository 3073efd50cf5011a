/*
 * Shows the logged-in user's listings in three tabs (modes 0 to 2), each loaded by status through
 * the main listings loader. A separate count loader labels the tabs. Each mode keeps its own
 * cached list, filled by onItemsLoaded and reused by populateForMode. Counts are reloaded on view
 * creation, refresh and updating. The adapter is created lazily and differs between tablet and
 * phone.
 */
package com.valrilor.eddiapp.profile;

import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.LoaderCallbacks;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsByUserAndStatusRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.util.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MyListingsFragment extends OverscrollListFragment<Listing>{
	private static final int listingLayout = R.layout.inflatable_mylistings_listing;
	/**
	 * Holds the adapter getAdapter created; every mode writes into this one adapter.
	 */
	ArrayAdapter<Listing> adapter5;
	List<Listing> activeListings;
	List<Listing> inactiveListings;
	List<Listing> incompleteListings;
	
	@Override
	public Loader<List<Listing>> createLoader(final int id, final Bundle b) {
		Loader<List<Listing>> v = null;
		User user = AuthManager.getCurrentUser();
		if (user != null) {
			String eddiUserId = user.getEddiUserId();
			ApiLoader<List<Listing>> listingLoader;
			// Each mode requests its own status codes: mode 0 asks for {1}, mode 1 for {0, 6} and
			// mode 2 for {3}. Any other mode, or no logged-in user, returns null.
			switch (getMode()) {
			case 0:
				ListingsByUserAndStatusRequest listingByUserReq = new ListingsByUserAndStatusRequest(
					eddiUserId, new int[] { 1 });
				listingLoader = new ApiLoader<>(
					getActivity(), listingByUserReq);
				v = listingLoader;
				break;
			case 1:
				listingLoader = new ApiLoader<>(
					getActivity(),
					new ListingsByUserAndStatusRequest(eddiUserId,
							new int[] { 0, 6}));
				v = listingLoader;
				break;
			case 2:
				listingLoader = new ApiLoader<>(
					getActivity(),
					new ListingsByUserAndStatusRequest(eddiUserId,
							new int[] { 3 }));
				v = listingLoader;
				break;
			default:
				// Shouldn't load
				break;
			}
		}
		return v;
	}

	@Override
	protected void populateForMode(final int mode) {
		// -1 clears any selected row before the adapter is filled from the mode's cached list.
		setActivatedPosition(-1);
		switch (mode) {
		// The cached lists are empty until that mode's first load arrives. They are created in
		// onCreate, so this must not run before it.
		case 0:
			adapter5.addAll(activeListings);
			break;
		case 1:
			adapter5.addAll(inactiveListings);
			break;
		case 2:
			adapter5.addAll(incompleteListings);
			break;
		}
	}

	@Override
	public void clearAdapter(Loader<List<Listing>> loader) {
	}

	@Override
	public void onItemsLoaded(final List<Listing> data) {
		removeOverlay();
		getListView().stopPtrAnimation();
		// Null data leaves the adapter and caches unchanged, though the overlay and pull animation
		// are still stopped above. Otherwise the current mode's cache is replaced and the adapter
		// refilled from it before showItems.
		if (null != data) {
			adapter5.clear();
			switch(getMode()){
			case 0:
				activeListings.clear();
				activeListings.addAll(data);
				adapter5.addAll(activeListings);
				break;
			case 1:
				inactiveListings.clear();
				inactiveListings.addAll(data);
				adapter5.addAll(inactiveListings);
				break;
			case 2:
				incompleteListings.clear();
				incompleteListings.addAll(data);
				adapter5.addAll(incompleteListings);
				break;
			}
			showItems(data);
		}
	}

	@Override
	protected boolean getHasRemovableItems() {
		return false;
	}

	@Override
	protected boolean allowsOverscroll() {return true;}

	@Override
	public boolean isContentReady() {
		return true;
	}

	@Override
	public boolean areItemsTheSame(final Listing oldItem, final Listing newItem) {
		// Rows count as the same listing when their listing ids are equal, whatever their other
		// fields.
		return newItem.getListingId().equals(oldItem.getListingId());
	}

	@Override
	protected RequestType getLoaderMainMethod() {
		return RequestType.LISTINGS_BY_USER_AND_LISTSTATUS;
	}

	@Override
	protected boolean getLoaderMainNeedsLoggedInUser() {
		return true;
	}

	@Override
	protected ArrayAdapter<Listing> getAdapter() {
		if (adapter5 == null) {
			// Tablets get ListingOffersAdapter, which adds offer count and type; phones get
			// ListingThumbAdapter. Both inflate listingLayout.
			if (AppManager.isTablet()) {
				adapter5 = new ListingOffersAdapter(this, getActivity(), listingLayout);
			} else {
				adapter5 = new ListingThumbAdapter(this, getActivity(), listingLayout);
			}
		}
		return adapter5;
	}



	@Override
	protected int getTabCount() {
		return 3;
	}

	@Override
	protected int getLoaderMainId() {
		return 19;
	}

	@Override
	protected int getMeasurableChildViewResource() {
		return listingLayout;
	}
	
	/**
	 * Built at construction with this fragment as both the label target and the loader host;
	 * loader id 8 runs it.
	 */
	private LoaderCallbacks<int[]> countCallback = new ListingCountLoaderCallbacks(this, this);

	@Override
	public void refresh(){
		restartLoader2(8, null,
				countCallback);
		super.refresh();
	}

	@Override
	public void onUpdating() {
		super.onUpdating();
		restartLoader2(8, null,
				countCallback);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activeListings = new ArrayList<Listing>();
		inactiveListings = new ArrayList<Listing>();
		incompleteListings = new ArrayList<Listing>();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View ret = super.onCreateView(inflater, container, savedInstanceState);
		// Each tab label starts at zero until the count loader delivers its result.
		setTabLabel(0, 0, R.string.mylistings_active);
		setTabLabel(1, 0, R.string.mylistings_inactive);
		setTabLabel(2, 0, R.string.mylistings_incomplete);
		restartLoader2(8, null,
				countCallback);
		return ret;
	}

	@Override
	public int getNoResultsResource() {
		return R.drawable.no_listings_found_placeholder;
	}
}
