/*
 * Holds one abuse report about a listing as Gson maps it to and from JSON. It is six fields behind
 * plain getters and setters, with no other logic.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class AbuseReport {

	@SerializedName("AbuseReportId")
	private String abuseReportId;

	/**
	 * The JSON key is the plural "Comments", while the field and its accessors use the singular
	 * comment.
	 */
	@SerializedName("Comments")
	private String comment;

	@SerializedName("ListingId")
	private String listingId;

	/**
	 * Both int codes stay 0 when the JSON leaves them out, because Gson leaves missing primitives
	 * at their default. Nothing here gives the numbers a meaning.
	 */
	@SerializedName("ReportStatus")
	private int reportStatus;

	@SerializedName("ReportType")
	private int reportType;

	@SerializedName("ReporterUserId")
	private String reporterUserId;

	public String getAbuseReportId() {
		return abuseReportId;
	}

	public String getComment() {
		return comment;
	}

	public String getListingId() {
		return listingId;
	}

	public int getReportStatus() {
		return reportStatus;
	}

	public int getReportType() {
		return reportType;
	}

	public String getReporterUserId() {
		return reporterUserId;
	}

	public void setAbuseReportId(String abuseReportId) {
		this.abuseReportId = abuseReportId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setListingId(String listingId) {
		this.listingId = listingId;
	}

	public void setReportStatus(int reportStatus) {
		this.reportStatus = reportStatus;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public void setReporterUserId(String reporterUserId) {
		this.reporterUserId = reporterUserId;
	}
}
