/*
 * Sends one notification id under NotificationId to the UPDATE_NOTIFICATION_COUNT notification
 * endpoint. getHttpResult returns a NotificationResult whose result is the parsed Notification.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class UpdateNotificationCountRequest extends ApiRequest<Notification> {

	@SerializedName("NotificationId")
	private String notificationId;
	
	public UpdateNotificationCountRequest(String id) {
		super(RequestType.UPDATE_NOTIFICATION_COUNT, ApiEndpoints.getNotificationEndpoint(RequestType.UPDATE_NOTIFICATION_COUNT));
		
		notificationId = id;
	}
	
	@Override
	public ApiResponse<Notification> getHttpResult() {
		return new NotificationResult();
	}

}
