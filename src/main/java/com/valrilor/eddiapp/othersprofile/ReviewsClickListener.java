/*
 * Shows the viewed user's reviews. Tablets open a separate reviews screen with the loaded user.
 * Phones point the shared list at the review adapter, attach a row click handler that opens the
 * reviewer's profile, and restart the reviews loader to fill the list.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.profile.MyOrOthersReviewsTabletActivity;
import com.valrilor.eddiapp.util.AppManager;

class ReviewsClickListener implements View.OnClickListener {
    final OthersProfileActivity activity;

    ReviewsClickListener(OthersProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.user == null) return; // user not loaded yet
        //tablet: opens a separate activity
        if (AppManager.isTablet()) {
        	Intent intent = MyOrOthersReviewsTabletActivity.createIntent(activity, activity.user, false);
        	activity.startActivity(intent);
        //phone behavior
        } else {
	        // update UI elements
	        activity.infoView.setVisibility(View.GONE);

	        activity.listView.setAdapter(activity.reviewAdapter);
	        activity.listView.setOnItemClickListener(new ReviewItemClickListener(this));
	        // The no-results image stays hidden until the loader finishes. The restart below uses
	        // id 3, which matches the activity's reviews loader id, and it refetches on each tap.
	        activity.noResultsView.setVisibility(View.INVISIBLE);
	        // Load available Reviews
	        activity.getLoaderManager().restartLoader(3, null, activity.reviewsLoaderCallbacks);
        }
    }
}
