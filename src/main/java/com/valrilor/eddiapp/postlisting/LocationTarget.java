package com.valrilor.eddiapp.postlisting;

import android.location.Location;

import com.valrilor.eddiapp.net.dto.Listing;

/**
 * Where a listing is published: a zip code typed by the user or a location fix.
 */
public class LocationTarget {
    private String zipCode;
    private Location location;

    public LocationTarget(String zipCode) {
        this.zipCode = zipCode;
    }

    public LocationTarget(Location location) {
        this.location = location;
    }

    public boolean hasLocation() {
        return location != null || (zipCode != null && zipCode.length() > 0);
    }

    /**
     * A fix replaces the listing's coordinates; a zip code replaces its zip and clears them.
     */
    void applyTo(Listing listing) {
        if (location != null) {
            listing.setLatitude(location.getLatitude());
            listing.setLongitude(location.getLongitude());
        } else {
            listing.setZipCode(zipCode);
            listing.setLatitude(null);
            listing.setLongitude(null);
        }
    }
}
