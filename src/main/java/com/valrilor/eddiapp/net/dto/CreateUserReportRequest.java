/*
 * Files one user's report against another user. The constructor picks the user-report URL for
 * CREATE_USER_REPORT and stores both user ids and an int report type code.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class CreateUserReportRequest extends ApiRequest<UserAbuseReport> {

	@SerializedName("AbuserUserId")
	private String abuserUserId;

	@SerializedName("ReportType")
	private int reportType;

	@SerializedName("ReporterUserId")
	private String reporterUserId;

	public CreateUserReportRequest(String reporterUserId, String abuserUserId, int reportType) {
		super(RequestType.CREATE_USER_REPORT, ApiEndpoints.getUserReportUrl(RequestType.CREATE_USER_REPORT));
		this.reporterUserId = reporterUserId;
		// The constructor takes the reporter first and the reported user second. Swapping the
		// arguments would file the report against the reporter.
		this.abuserUserId = abuserUserId;
		this.reportType = reportType;
	}

	@Override
	public ApiResponse<UserAbuseReport> getHttpResult() {
		return new UserAbuseReport();
	}
}
