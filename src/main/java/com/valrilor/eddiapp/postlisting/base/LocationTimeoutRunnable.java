/*
 * Posted by requestLocationFix to fire after TIMEOUT_MILLIS; if no locationTarget has been set by
 * then, it shows the zip prompt and stops tracking.
 */
package com.valrilor.eddiapp.postlisting.base;

import com.valrilor.eddiapp.location.LocationTracker;

class LocationTimeoutRunnable implements Runnable {
	final LocationStepFragment fragment;

	LocationTimeoutRunnable(LocationStepFragment owner) {
		fragment = owner;
	}

	@Override
	public void run() {
		if (fragment.locationTarget == null) {
		    fragment.showZipPrompt();
            LocationTracker.stopListening();
        }
	}
}
