/*
 * Builds the request for one user's watching counts, sending UserId and expecting a
 * WatchingCountsResult, whose result is an int array of the active and ended counts.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class WatchingCountsRequest extends ApiRequest<int[]> {

    @SerializedName("UserId")
    private String userId;

    public WatchingCountsRequest(String userId) {
        super(RequestType.WATCHING_COUNTS_BY_USER, ApiEndpoints.listEndpointFor(RequestType.WATCHING_COUNTS_BY_USER));

        this.userId = userId;
    }

    /**
     * Returns a new result object on every call.
     */
    @Override
    public ApiResponse<int[]> getHttpResult() {
        return new WatchingCountsResult();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
