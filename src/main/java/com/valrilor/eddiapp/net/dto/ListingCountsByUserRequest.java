/*
 * Requests a user's listing counts, sending the identifier under the UserId key. The constructor
 * passes the request type and its listing URL to ApiRequest, and getHttpResult supplies a new
 * ListingCountsResponse, whose result is four counts ordered inactive, active, sold, incomplete.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class ListingCountsByUserRequest extends ApiRequest<int[]> {
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance for a user.
     * 
     * @param userId User identifier.
     */
    public ListingCountsByUserRequest(String userId) {
        super(RequestType.LISTING_COUNTS_BY_USER, ApiEndpoints.getListingURL(RequestType.LISTING_COUNTS_BY_USER));
        this.userId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<int[]> getHttpResult() {
        return new ListingCountsResponse();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
