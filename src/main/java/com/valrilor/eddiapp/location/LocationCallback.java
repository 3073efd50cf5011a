package com.valrilor.eddiapp.location;

import android.location.Location;

/**
 * Receives the fix asked for with LocationTracker.requestLocation; null when no provider can give
 * one.
 */
public interface LocationCallback {

    void onLocationUpdate(Location location);
}
