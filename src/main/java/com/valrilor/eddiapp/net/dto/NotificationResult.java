/*
 * Response wrapper whose result is the Notification parsed from the JSON key Notification.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class NotificationResult extends BaseResponse<Notification> {
	
	@SerializedName("Notification")
	private Notification notification;
	
	@Override
	public Notification getResult() {
		return notification;
	}

}
