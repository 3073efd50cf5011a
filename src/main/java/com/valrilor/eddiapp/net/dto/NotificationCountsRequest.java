package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

/**
 * A class for modeling the API request for notification counts by user.
 * 
 */
public class NotificationCountsRequest extends ApiRequest<int[]> {
    /**
     * Asks for a user's notification counts as an int[], indexed by the INDEX_ constants in
     * NotificationCountsResponse.
     */
    @SerializedName("UserId")
    private String userId;

    /**
     * Creates a new instance for a user.
     * 
     * @param userId User identifier.
     */
    public NotificationCountsRequest(String userId) {
        // The type and URL both come from NOTIFICATION_COUNTS_BY_USER, so keep them matched.
        super(RequestType.NOTIFICATION_COUNTS_BY_USER, ApiEndpoints.getNotificationURL(RequestType.NOTIFICATION_COUNTS_BY_USER));
        this.userId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ApiResponse<int[]> getHttpResult() {
        // A new, empty response on each call.
        return new NotificationCountsResponse();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
