/*
 * Passes every fix from the providers it is registered with into LocationTracker.onLocation, which
 * keeps the best one; status and enable or disable events are ignored.
 */
package com.valrilor.eddiapp.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each provider update to LocationTracker.
 */
class LocationUpdateListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
        LocationTracker.onLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
