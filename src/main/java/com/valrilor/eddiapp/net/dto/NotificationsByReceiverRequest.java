/*
 * Requests the notifications received by one user. The constructor hands the request type and
 * notification URL to ApiRequest; getHttpResult returns a new NotificationsResponse whose result
 * is the Notifications list.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class NotificationsByReceiverRequest extends ApiRequest<List<Notification>> {
    @SerializedName("ReceiverUserId")
    private String receiverUserId;

    /**
     * Creates a new instance for a user.
     * @param userId User identifier.
     */
    public NotificationsByReceiverRequest(String userId) {
        super(RequestType.GET_NOTIFICATIONS_BY_RECEIVERID, ApiEndpoints.getNotificationURL(RequestType.GET_NOTIFICATIONS_BY_RECEIVERID));
        // The parameter and accessors say userId, but the value is serialized under the
        // ReceiverUserId key.
        this.receiverUserId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NotificationsResponse getHttpResult() {
        return new NotificationsResponse();
    }

    public String getUserId() {
        return receiverUserId;
    }

    public void setUserId(String userId) {
        this.receiverUserId = userId;
    }
}
