package com.valrilor.eddiapp.net.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for Listing. It is package-private, so it is reachable only from this package.
 */
class ListingCreator implements Parcelable.Creator {
    /**
     * Creates a new instance.
     */
    ListingCreator() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object createFromParcel(Parcel parcel) {

        return readListing(parcel);
    }

    /**
     * Reads a listing from a parcel.
     * 
     * @param parcel Source parcel.
     * @return A new listing instance.
     */
    public Listing readListing(Parcel parcel) {

        // Reads fields through the Listing(Parcel) constructor. That constructor must read them in
        // the order they were written.
        return new Listing(parcel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] newArray(int size) {

        return createListingArray(size);
    }

    /**
     * Create an array of listings.
     * 
     * @param size Number of items in the array.
     * @return A new array of listings.
     */
    public Listing[] createListingArray(int size) {

        // Creates the array as Listing[], not Object[], so callers can cast it to the listing
        // array type.
        return new Listing[size];
    }
}
