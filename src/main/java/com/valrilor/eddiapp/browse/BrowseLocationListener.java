/*
 * Handles the location answer BrowseActivity waits for before browsing locally. The first update
 * while awaitingLocation is true picks the mode. A null location falls back to social browsing
 * with an error, while a real one switches to local and applies any category chosen while waiting.
 * Every update then shows the content, stores the location and stops tracking.
 */
package com.valrilor.eddiapp.browse;

import android.location.Location;

import com.valrilor.eddiapp.location.LocationCallback;
import com.valrilor.eddiapp.location.LocationTracker;

class BrowseLocationListener implements LocationCallback {

    final BrowseActivity activity;

    BrowseLocationListener(BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdate(Location location) {
        // Clearing the flag first means later updates skip the mode switch.
        if (activity.awaitingLocation) {
            activity.awaitingLocation = false;
            if (location == null) {
                // Location not found, fallback
                activity.setBrowsingLocally(false);
                activity.controller.onItemSelected(-1);
                activity.localButton.setChecked(false);
                activity.socialButton.setChecked(true);
                activity.showLocationError(activity.socialListener);
            } else {
                activity.setBrowsingLocally(true);
                activity.localButton.setChecked(true);
                activity.socialButton.setChecked(false);
                if (activity.pendingCategory) {
                    activity.pendingCategory = false;
                    activity.controller.setFilter(activity.category);
                    activity.controller.onItemSelected(-1);
                } else {
                    activity.controller.onItemSelected(-1);
                }
            }
        }
        activity.showContent();
        activity.lastLocation = location;
        LocationTracker.stopListening();
    }
}
