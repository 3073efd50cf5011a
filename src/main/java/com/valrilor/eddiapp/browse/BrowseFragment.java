/*
 * Supplies the browse-all listings to the shared OverscrollListFragment base. It creates the
 * loader for all listings, picks a row adapter by device type, and answers the base class's setup
 * queries with fixed values. Two items count as the same when their listing ids match.
 */
package com.valrilor.eddiapp.browse;

import android.content.Loader;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.BrowseAllListingsRequest;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.profile.OverscrollListFragment;
import com.valrilor.eddiapp.util.AppManager;

import java.util.List;

public class BrowseFragment extends OverscrollListFragment<Listing>{
	
    /**
     * Created lazily by getAdapter and reused on every later call, so the device check runs once
     * per fragment instance.
     */
    ArrayAdapter<Listing> adapter2;
	private static final int LAYOUT = R.layout.inflatable_mylistings_listing;

	@Override
    public Loader<List<Listing>> createLoader(int id, Bundle args) {
        return new ApiLoader<>(getActivity(), new BrowseAllListingsRequest());
    }
    
    @Override
	protected void populateForMode(int viewMode) {

    }
	
	@Override
	public void clearAdapter(Loader<List<Listing>> loader) {
		// Only resets the activated row to the first one; the adapter's items are left in place.
		setActivatedPosition(0);
	}

	@Override
    public boolean isContentReady() {
        return false;
    }

	@Override
	public boolean areItemsTheSame(Listing item1, Listing item2) {
		// Identity is the listing id alone, so two Listing objects with different fields but one
		// id are treated as one item.
		return item2.getListingId().equals(item1.getListingId());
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
	protected ArrayAdapter<Listing> getAdapter() {
		
		if (this.adapter2 == null){
			
			// Tablets get OffersListingAdapter, which also fills in the offers count; both
			// adapters use the same row layout.
			if (AppManager.isTablet()){
				adapter2 = new OffersListingAdapter(this,  getActivity(),LAYOUT);
			}else {
				adapter2 = new ListingAdapter(this,  getActivity(),LAYOUT);
			}
		}
        return adapter2;
	}

	@Override
	protected boolean getHasRemovableItems() {
		return false;
	}

	@Override
	protected int getLoaderMainId() {
		return 18;
	}

	@Override
	protected RequestType getLoaderMainMethod() {
		return RequestType.LISTINGS_BROWSE;
	}

	@Override
	protected boolean getLoaderMainNeedsLoggedInUser() {
		return false;
	}

	@Override
	protected int getMeasurableChildViewResource() {
		return R.layout.inflatable_mylistings_listing;
	}

	@Override
	public int getNoResultsResource() {
		return R.drawable.no_listings_found_placeholder;
	}
}
