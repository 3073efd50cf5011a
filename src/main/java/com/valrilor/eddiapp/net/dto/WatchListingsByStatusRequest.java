/*
 * Builds the request for a user's watched listings filtered by listing status, sending UserId and
 * the ListingStatus code array and expecting a WatchListingsResult.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WatchListingsByStatusRequest extends ApiRequest<List<WatchListing>> {

    @SerializedName("UserId")
    private String userId;
    /**
     * The array reference is stored and returned as is, so edits through getListingStatus or by
     * the caller change what gets sent.
     */
    @SerializedName("ListingStatus")
    private int[]  listingStatus;

    public WatchListingsByStatusRequest(String userId, int[] listingStatus) {
        super(RequestType.WATCHLISTINGS_BY_USERID_AND_LISTINGSTATUS, ApiEndpoints.listEndpointFor(RequestType.WATCHLISTINGS_BY_USERID_AND_LISTINGSTATUS));

        this.userId = userId;
        this.listingStatus = listingStatus;
    }

    /**
     * Narrows the return type to WatchListingsResult.
     */
    @Override
    public WatchListingsResult getHttpResult() {
        return new WatchListingsResult();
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
