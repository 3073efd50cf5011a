/*
 * Holds the list parsed from the Notifications key; getResult and getNotifcationListings return
 * that same list, not a copy, and both yield null when the key is missing. setNotifcationListings
 * replaces it.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsResponse extends BaseResponse<List<Notification>> {
    @SerializedName("Notifications")
    private List<Notification> notifications;

    /**
     * Gets a list of {@link Notification} instances.
     * 
     * @return A list of notifications.
     */
    public List<Notification> getNotifcationListings() {
        return notifications;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Notification> getResult() {
        return notifications;
    }

    public void setNotifcationListings(List<Notification> notifcationListings) {
        this.notifications = notifcationListings;
    }
}
