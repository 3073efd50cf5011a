/*
 * Loader callbacks that fetch the viewed user's listings through the API and put the result into
 * the activity's listing adapter. The class implements the raw LoaderCallbacks type, so
 * onLoadFinished receives Object and casts it before calling the typed handler.
 */
package com.valrilor.eddiapp.othersprofile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.ListingsByUserAndStatusRequest;

import java.util.List;

class ListingsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final OthersProfileActivity activity;
    
    ListingsLoaderCallbacks(OthersProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<List<Listing>> onCreateLoader(int id, Bundle args) {
        // The request is built from activity.userId when the loader is created. It filters on the
        // status values in the array, here the single value 1.
        return new ApiLoader<List<Listing>>(activity, new ListingsByUserAndStatusRequest(
                activity.userId, new int[] {1}));
        
    }

    /**
     * Nothing is released on reset, and the adapter keeps its last items.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void onListingsLoaded(Loader<List<Listing>> loader, List<Listing> list) {
        // Clearing before addAll replaces the rows rather than appending, so repeated taps on the
        // listings button do not duplicate rows.
        activity.listingAdapter.clear();
        activity.listingAdapter.addAll(list);
        // Setup empty view
        activity.noResultsView.setImageResource(R.drawable.no_listings_found_placeholder);
        // The empty view is set only after data arrives, so the placeholder does not show during
        // loading; an empty result then shows it.
        activity.listView.setEmptyView(activity.noResultsView);
    }
    
    //raw callback forwards to the typed handler
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
      onListingsLoaded((Loader<List<Listing>>)loader, (List<Listing>) data);
    }
}
