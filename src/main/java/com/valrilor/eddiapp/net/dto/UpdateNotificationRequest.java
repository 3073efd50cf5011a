/*
 * Marks one notification hidden. The body pairs its NotificationId with IsHidden, and the reply is
 * read as a Status through a new StatusResponse2.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class UpdateNotificationRequest extends ApiRequest<Status> {
	@SerializedName("NotificationId") private String notificationId;
	@SerializedName("IsHidden") private boolean isHidden;
	
	public UpdateNotificationRequest(final String notificationId) {
		super(RequestType.UPDATE_NOTIFICATION, ApiEndpoints.getNotificationUrl(RequestType.UPDATE_NOTIFICATION));
		// Always set to true, so this request can only hide a notification, never unhide it.
		this.isHidden = true;
		this.notificationId = notificationId;
	}

	@Override
	public ApiResponse<Status> getHttpResult() {
		return new StatusResponse2();
	}
}
