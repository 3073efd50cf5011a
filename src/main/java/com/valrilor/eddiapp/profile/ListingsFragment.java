/*
 * Shows the listings of one user, whose id comes from the fragment arguments, in an
 * OverscrollListFragment. newArguments builds those arguments and onCreate reads the id back.
 * createLoader then asks an ApiLoader for that user's listings with a status array of {1}.
 * getAdapter picks the row adapter once by device type and caches it. The remaining overrides fix
 * the base list's options: overscroll on, no tabs, no removable items, and a logged-in user
 * required.
 */
package com.valrilor.eddiapp.profile;

import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsByUserAndStatusRequest;
import com.valrilor.eddiapp.util.AppManager;

import java.util.List;

public class ListingsFragment extends OverscrollListFragment<Listing> {
    private static final int offerLayout = R.layout.inflatable_mylistings_listing;
    /**
     * Holds the same key as the literals in newArguments and onCreate, and all three must stay
     * equal or onCreate reads null.
     */
    private static final String USER_ID_KEY = "otherslistings.userid";
    ArrayAdapter<Listing> adapter;
    String userId;

    public static Bundle newArguments(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("otherslistings.userid", s);
        return bundle;
    }

    @Override
    public Loader<List<Listing>> createLoader(int i, Bundle bundle) {
        // The status array holds the single value 1. userId is whatever onCreate read, so this
        // must run after onCreate.
        int ai[] = new int[1];
        ai[0] = 1;
        ListingsByUserAndStatusRequest listingsbyuserandstatusrequest = new ListingsByUserAndStatusRequest(userId, ai);
        return new ApiLoader<>(getActivity(), listingsbyuserandstatusrequest);
    }

    @Override
    protected void populateForMode(int i) {
    }

    @Override
    public void clearAdapter(Loader<List<Listing>> loader) {
        setActivatedPosition(0);
    }

    @Override
    public boolean isContentReady() {
        return true;
    }

    @Override
    public boolean areItemsTheSame(Listing listing, Listing listing1) {
        // Two listings match when their listing ids are equal. listing1's id must be non-null,
        // since equals is called on it.
        return listing1.getListingId()
                       .equals(listing.getListingId());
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
        // The first call creates the adapter and later calls return the cached one. On a tablet,
        // rows come from ListingsOffersAdapter, which adds the offer count and the type; otherwise
        // they come from ListingsAdapter.
        if (adapter != null)
            return adapter;
        Context context = getActivity();
        if (AppManager.isTablet()) {
            adapter = new ListingsOffersAdapter(this, context, R.layout.inflatable_mylistings_listing);
            return adapter;
        } else {
            adapter = new ListingsAdapter(this, context, R.layout.inflatable_mylistings_listing);
            return adapter;
        }
    }

    @Override
    protected boolean getHasRemovableItems() {
        return false;
    }

    @Override
    protected int getLoaderMainId() {
        // This loader id must differ from the other loader ids used in the same LoaderManager.
        return 19;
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
    protected int getMeasurableChildViewResource() {
        return R.layout.inflatable_mylistings_listing;
    }

    @Override
    public int getNoResultsResource() {
        return R.drawable.no_listings_found_placeholder;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null, so the fragment needs arguments built by newArguments.
        // A missing key leaves userId null.
        userId = getArguments().getString("otherslistings.userid");
    }


}
