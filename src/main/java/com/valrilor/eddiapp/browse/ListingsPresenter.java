/*
 * Pages listings into a ListingsView through a loader. Each request uses the category filter, the
 * last requested position and, when local results are on, the device location. The renderer calls
 * onItemSelected as the user nears the end; each loaded page is appended, counted into offset, and
 * may chain another request. Changing the filter or the local flag, or calling reload, clears the
 * view and starts over.
 */
package com.valrilor.eddiapp.browse;

import android.app.LoaderManager;
import android.content.Loader;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.BrowseListingsRequest;
import com.valrilor.eddiapp.net.dto.Listing;

import java.util.List;

public class ListingsPresenter implements LoaderManager.LoaderCallbacks, ListingSelectionListener {
    private static final String TAG = ListingsPresenter.class.getSimpleName();

    // App Structure
    private LoaderController loaderHost;
    private ListingsView browser;
    private BrowseCategory filter;

    private boolean includeLocal = false;

    /**
     * The highest position already requested; MIN_VALUE means nothing has been requested since the
     * last reload.
     */
    private int lastRequested = Integer.MIN_VALUE;
    /**
     * Target position set by onItemRemoved. While offset stays below it, each loaded page triggers
     * the next request. It starts at -1, so no chaining happens until it is set.
     */
    private int totalCount = -1;
    /**
     * Index of the last loaded listing. It is -1 before any load, so after a first page of 20 it
     * is 19.
     */
    private int offset = -1;
    private boolean firstLoad = true;

    private Location lastLocation;

    public ListingsPresenter(LoaderController loaderController, ListingsView listingsView,
                             BrowseCategory filter, boolean includeLocal){
        this.loaderHost = loaderController;
        this.browser = listingsView;
        this.browser.setListingsLoaderListener(this);
        this.filter = filter;
        this.includeLocal = includeLocal;
    }

    /** Clears the shown listings and destroys the browse loader */
    public void reload(){
        browser.showLoading();
        offset = -1;
        lastRequested = Integer.MIN_VALUE;
        loaderHost.destroyLoader2(18);
    }

    @Override
    public void onItemSelected(int position) {
        // Repeated or older positions are ignored, so several near-end callbacks for the same page
        // start one request. A value of -1 always passes, which is how a reset forces a fresh
        // load.
        if (lastRequested < position || position == -1){
            lastRequested = position;
            loaderHost.initLoader(18, null, this);
        }
    }

    public void onListingsLoaded(Loader<List<Listing>> loader, List<Listing> listings){
        Log.i(TAG, "onLoadFinished");

        if (listings != null){
            browser.showListings(listings);
            offset += listings.size();
            if (offset < totalCount){
                onItemSelected(offset);
            }
            BrowseActivity.wheelView.setVisibility(View.VISIBLE);
        }

        // Refreshing stays on while offset is still negative, meaning nothing has been counted
        // since the reset; this includes an empty first page.
        loaderHost.setRefreshing(offset < 0);

    }

    public void setFilter(BrowseCategory category){
        // Handled separately so equals is never called on a null filter; both branches reset in
        // the same way.
        if (filter == null){
            filter = category;
            browser.showLoading();
            offset = -1;
            onItemSelected(-1);
        }
        else if (!filter.equals(category)){
            filter = category;
            browser.showLoading();
            offset = -1;
            onItemSelected(-1);
        }
    }

    @Override
    public void onItemRemoved(int i) {
        if (lastRequested < i){
            totalCount = i;
            onItemSelected(offset);
        }
    }

    @Override
    public Loader<List<Listing>> onCreateLoader(int id, Bundle args) {
        if (firstLoad){
            BrowseActivity.wheelView.setVisibility(View.INVISIBLE);
            firstLoad = false;
        }

        // Try and get the user's location
        if (lastLocation == null){
            if (this.includeLocal){
                lastLocation = LocationTracker.getBestKnownLocation();
            }
        }

        BrowseListingsRequest request = BrowseListingsRequest.forBrowseCategory(filter, lastRequested);
        if (lastLocation != null && this.includeLocal ){
            request.withClientLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        return new ApiLoader<>(browser.getContext(), request);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onListingsLoaded(loader, (List<Listing>)data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void setIncludeLocal(boolean b) {
        if (this.includeLocal != b){
            this.includeLocal = b;
            browser.showLoading();
            offset = -1;
            onItemSelected(-1);
        }
    }
}
