/*
 * Runs as an Action that, when executed, asks LocationTracker for a location and has it delivered
 * to the browse activity's locationListener.
 */
package com.valrilor.eddiapp.browse;

import com.valrilor.eddiapp.Action;
import com.valrilor.eddiapp.location.LocationTracker;

class BrowseRefreshCallback implements Action {

    final BrowseActivity activity;

    BrowseRefreshCallback(final BrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        LocationTracker.requestLocation(activity.locationListener);
    }

}
