/*
 * Requests a user's listings filtered by status, sending UserId and the ListingStatus integer
 * array. The constructor passes the request type and listing URL to ApiRequest; getHttpResult
 * returns a new ListingsResponse, whose result is the parsed Listings list.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class ListingsByUserAndStatusRequest extends ApiRequest<List<Listing>> {
    @SerializedName("ListingStatus")
    private int[] listingStatus;
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance for a user.
     * 
     * @param userId User identifier.
     * @param listingStatus Listing statuses to request.
     */
    public ListingsByUserAndStatusRequest(String userId, int[] listingStatus) {
        super(RequestType.LISTINGS_BY_USER_AND_LISTSTATUS,
                ApiEndpoints.getListingURL(RequestType.LISTINGS_BY_USER_AND_LISTSTATUS));
        this.userId = userId;
        // Keeps the caller's array itself, not a copy, so changing it before the request is
        // serialized changes what is sent; getListingStatus returns that same array.
        this.listingStatus = listingStatus;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ListingsResponse getHttpResult() {
        return new ListingsResponse();
    }

    public int[] getListingStatus() {
        return listingStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setListingStatus(int[] listingStatus) {
        this.listingStatus = listingStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
