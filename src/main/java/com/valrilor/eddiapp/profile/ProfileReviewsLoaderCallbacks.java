/*
 * Loads the current user's reviews through an ApiLoader, copies them into the profile activity's
 * review list, then asks the activity to refresh.
 */
package com.valrilor.eddiapp.profile;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.valrilor.eddiapp.net.ApiLoader;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.dto.ReviewsByUserRequest;
import com.valrilor.eddiapp.net.dto.UserReview;

import java.util.ArrayList;
import java.util.List;

class ProfileReviewsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<UserReview>> {

    final ProfileActivity activity;

    ProfileReviewsLoaderCallbacks(ProfileActivity activity) {
        this.activity = activity;
    }

    public void setReviews(Loader<List<UserReview>> loader, List<UserReview> reviews) {
        if (reviews != null) {
            // The list is created once and then cleared and refilled in place, so other code
            // holding the same list sees the new reviews. A null result leaves the old list
            // untouched.
            if (this.activity.reviews == null) {
                this.activity.reviews = new ArrayList<>();
            }
            this.activity.reviews.clear();
            this.activity.reviews.addAll(reviews);
            this.activity.refreshReviews();
        }

    }

    @Override
    public Loader<List<UserReview>> onCreateLoader(int id, Bundle args) {
        // The user id is read when the loader is created, so a recreated loader uses whoever is
        // the current user at that time.
        return new ApiLoader<>(activity, new ReviewsByUserRequest(AuthManager.getCurrentUser().getEddiUserId()));
    }

    @Override
    public void onLoadFinished(Loader<List<UserReview>> loader, List<UserReview> reviews) {
        setReviews(loader, reviews);
    }

    @Override
    public void onLoaderReset(Loader<List<UserReview>> loader) {

    }
}
