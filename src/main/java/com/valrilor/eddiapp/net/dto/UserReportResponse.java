/*
 * Returns the reply's nested "UserAbuseReport" object as the result, or null when the JSON has no
 * such key.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class UserReportResponse extends BaseResponse<UserAbuseReport> {

	@SerializedName("UserAbuseReport")
	private UserAbuseReport userAbuseReport;

	@Override
	public UserAbuseReport getResult() {
		return userAbuseReport;
	}
}
