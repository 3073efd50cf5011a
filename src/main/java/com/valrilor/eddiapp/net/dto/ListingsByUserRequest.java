/*
 * Requests all listings for one user, sending the identifier under the UserId key. The constructor
 * hands the request type and its listing URL to ApiRequest, and getHttpResult returns a new
 * ListingsResponse, whose result is the list parsed from the Listings key.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class ListingsByUserRequest extends ApiRequest<List<Listing>> {
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance for a user.
     * 
     * @param userId User identifier.
     */
    public ListingsByUserRequest(String userId) {
        super(RequestType.LISTINGS_BY_USER, ApiEndpoints.getListingURL(RequestType.LISTINGS_BY_USER));
        this.userId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ListingsResponse getHttpResult() {
        return new ListingsResponse();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
