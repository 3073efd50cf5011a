/*
 * Sends one screen-view hit per activity, named after the activity's simple class name, through a
 * Google Analytics tracker. trackScreen remembers the activity and sets trackingStarted, while
 * clearTracking resets the flag. A later onResume then resends the view for the remembered
 * activity. An onResume before any trackScreen does nothing, since no activity is stored yet.
 */
package com.valrilor.eddiapp.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    private final String devTrackingId = "YOUR_DEV_TRACKING_ID";
    private final String trackingId = "YOUR_TRACKING_ID";

    private boolean trackingStarted = false;

    private Activity activity;
    private Tracker tracker;

    public void onResume() {
        if(!trackingStarted && activity != null) {
            trackScreen(activity);
        }
    }

    public void trackScreen(Activity aActivity) {
        clearTracking();

        activity = aActivity;

        // Get tracker.
        tracker = GoogleAnalytics.getInstance(activity).newTracker(trackingId);

        //Set screen name.
        tracker.setScreenName(activity.getClass().getSimpleName());

        // Send a screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        trackingStarted = true;
    }

    public void clearTracking() {
        trackingStarted = false;
    }
}
