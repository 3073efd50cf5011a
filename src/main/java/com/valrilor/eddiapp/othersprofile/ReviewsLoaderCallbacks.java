/*
 * Loader callbacks that fetch the viewed user's reviews through the API and put them into the
 * activity's review adapter. The raw LoaderCallbacks type means onLoadFinished receives Object and
 * casts it before calling the typed handler.
 */
package com.valrilor.eddiapp.othersprofile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.dto.ReviewsByUserRequest;
import com.valrilor.eddiapp.net.dto.UserReview;

import java.util.List;

class ReviewsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final OthersProfileActivity activity;
    
    ReviewsLoaderCallbacks(OthersProfileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Loader<List<UserReview>> onCreateLoader(int id, Bundle args) {
        // The request uses activity.userId, which onCreate sets before any loader can start.
        return new ApiLoader<List<UserReview>>(activity, new ReviewsByUserRequest(activity.userId));
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void onReviewsLoaded(Loader<List<UserReview>> loader, List<UserReview> list) {
        // Clearing first makes each load replace the rows, including any state left by an About Me
        // tap, which clears the same adapter.
        activity.reviewAdapter.clear();
        activity.reviewAdapter.addAll(list);
        //setup empty view
        activity.noResultsView.setImageResource(R.drawable.no_reviews_found_placeholder);
        // The placeholder becomes the empty view only after data arrives, so an empty result shows
        // it but a load in progress does not.
        activity.listView.setEmptyView(activity.noResultsView);
    }

    //raw callback forwards to the typed handler
    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onReviewsLoaded((Loader<List<UserReview>>)loader, (List<UserReview>) data);
    }
}
