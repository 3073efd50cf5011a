/*
 * Shows the viewed user's listings. Tablets open a separate listings screen by user id. Phones
 * point the shared list at the listing adapter, attach a row click handler, and restart the
 * listings loader, whose callbacks fill the adapter. Unlike the certificate and review buttons,
 * this needs only the user id from the intent, so it works before the profile has loaded.
 */
package com.valrilor.eddiapp.othersprofile;

import android.content.Intent;
import android.view.View;

import com.valrilor.eddiapp.profile.OthersListingsActivity;
import com.valrilor.eddiapp.util.AppManager;

class ListingsClickListener implements View.OnClickListener {
    final OthersProfileActivity activity;

    ListingsClickListener(OthersProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      //tablet: opens a separate activity
        if (AppManager.isTablet()) {
        	Intent intent = OthersListingsActivity.createIntent(activity, activity.userId);
        	activity.startActivity(intent);
        	
//phone activity behavior
    	} else {
	        // update UI elements
	        activity.infoView.setVisibility(View.GONE);
	        

	        activity.listView.setAdapter(activity.listingAdapter);
	        activity.listView.setOnItemClickListener(new ListingItemClickListener(this));
	        // The no-results image stays hidden until the loader finishes and sets it as the
	        // list's empty view. The restart below uses id 2, which matches the activity's
	        // listings loader id, and it refetches on every tap.
	        activity.noResultsView.setVisibility(View.INVISIBLE);
	        // Load available listings
	        activity.getLoaderManager().restartLoader(2, null, activity.listingsLoaderCallbacks);
    	}
    }
}
