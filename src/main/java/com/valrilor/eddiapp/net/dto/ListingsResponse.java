package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps a list of listings.
 */
public class ListingsResponse extends BaseResponse<List<Listing>> {
    @SerializedName("Listings")
    private List<Listing> listings;

    /**
     * Gets a list of {@link Listing} instances.
     * 
     * @return A list of listings.
     */
    public List<Listing> getListings() {
        return listings;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Listing> getResult() {
        // Same reference as getListings. It is null until set or filled in.
        return listings;
    }

    public void setListings(List<Listing> listings) {
        this.listings = listings;
    }
}
