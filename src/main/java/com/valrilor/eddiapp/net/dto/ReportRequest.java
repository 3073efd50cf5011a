/*
 * Files an abuse report about a listing. The reporter id, listing id, numeric report type and
 * comment are copied from the constructor into the serialized body. The result arrives as an
 * AbuseReport through a new AbuseReportResponse.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class ReportRequest extends ApiRequest<AbuseReport> {
	@SerializedName("ReporterUserId") private String reporterUserId;
	@SerializedName("ListingId") private String listingId;
	@SerializedName("ReportType") private int reportType;
	@SerializedName("Comment") private String comment;

	public ReportRequest(final String reporterUserId, final String listingId,
			final int reportType, final String comment) {
		super(RequestType.CREATE_REPORT, ApiEndpoints.getReportUrl(RequestType.CREATE_REPORT));
		this.reporterUserId = reporterUserId;
		this.listingId = listingId;
		this.reportType = reportType;
		this.comment = comment;
	}
	
	@Override
	public ApiResponse<AbuseReport> getHttpResult() {
		return new AbuseReportResponse();
	}

}
