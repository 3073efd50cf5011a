/*
 * Handles the result of requestLocationFix: it cancels the pending timeout, stops the tracker, and
 * then publishes with the new location or shows the zip prompt when none came back.
 */
package com.valrilor.eddiapp.postlisting.base;

import android.location.Location;

import com.valrilor.eddiapp.location.LocationCallback;
import com.valrilor.eddiapp.location.LocationTracker;
import com.valrilor.eddiapp.postlisting.LocationTarget;

class LocationResultListener implements LocationCallback {
	final LocationStepFragment fragment;

	LocationResultListener(LocationStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationUpdate(Location loc) {
	    // Done first so the timeout cannot also show the prompt.
	    fragment.handler.removeCallbacks(fragment.timeoutRunnable);
	    if (loc == null) {
            fragment.showZipPrompt();
            LocationTracker.stopListening();
        }
        else {
            LocationTracker.stopListening();
            fragment.locationTarget = new LocationTarget(loc);
            fragment.publishListing();
        }
	}
}
