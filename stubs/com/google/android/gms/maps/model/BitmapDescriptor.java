package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' BitmapDescriptor (see com.google.android.gms.maps.MapFragment):
 * the drawable resource a marker shows.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
