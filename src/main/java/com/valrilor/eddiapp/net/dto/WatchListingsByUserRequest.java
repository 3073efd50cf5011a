/*
 * Builds the request for all watched listings of one user, sending only UserId and expecting a
 * WatchListingsResult; the id can be replaced after construction with setUserId.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WatchListingsByUserRequest extends ApiRequest<List<WatchListing>> {

    @SerializedName("UserId")
    private String userId;

    public WatchListingsByUserRequest(String userId) {
        super(RequestType.WATCH_LISTINGS_BY_USER, ApiEndpoints.listEndpointFor(RequestType.WATCH_LISTINGS_BY_USER));

        this.userId = userId;
    }

    /**
     * Each call returns a new, empty result object.
     */
    @Override
    public WatchListingsResult getHttpResult() {
        return new WatchListingsResult();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
