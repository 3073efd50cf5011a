/*
 * Abuse report record mapped from JSON that acts as its own result. It holds two integer codes for
 * status and type, the report id, two user ids and a creation time.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class UserAbuseReport extends BaseResponse<UserAbuseReport> {
	/**
	 * Read and written through getUserAbuseReportStatus and setUserAbuseReportStatus rather than
	 * accessors named after the field.
	 */
	@SerializedName("ReportStatus")
    private int reportStatus;

	@SerializedName("ReportType")
	private int reportType;

	@SerializedName("UserAbuseReportId")
	private String userAbuseReportId;

	@SerializedName("AbuserUserId")
	private String abuserUserId;
	
	@SerializedName("ReporterUserId")
	private String reporterUserId;

	/**
	 * Kept as the raw CreatedDateUTC text with no parsing.
	 */
	@SerializedName("CreatedDateUTC")
	private String createdDateUtc;
	
	@Override
	public UserAbuseReport getResult() {
		return this;
	}
	
	public String getAbuserUserId() { return abuserUserId; }
	public int getReportType() { return reportType; }
	public String getReporterUserId() { return reporterUserId; }
	public String getUserAbuseReportId() { return userAbuseReportId; }
	public int getUserAbuseReportStatus() { return reportStatus; }
	
	public void setAbuserUserId(String userId) { this.abuserUserId = userId; }
	public void setReportType(int reportType) { this.reportType = reportType; }
	public void setReporterUserId(String userId) { this.reporterUserId = userId; }
	public void setUserAbuseReportId(String userAbuseReportId) { this.userAbuseReportId = userAbuseReportId; }
	public void setUserAbuseReportStatus(int status) { this.reportStatus = status; }
}
