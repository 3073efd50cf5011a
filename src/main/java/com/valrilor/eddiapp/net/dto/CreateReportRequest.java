/*
 * Builds an abuse report request carrying the reporter, the listing, a numeric report type and
 * free-text comments, and expects an AbuseReportResult reply.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class CreateReportRequest extends ApiRequest<AbuseReport> {

    @SerializedName("ReporterUserId")
    private String reporterUserId;
    @SerializedName("ListingId")
    private String listingId;

    @SerializedName("Comments")
    private String comments;
    @SerializedName("ReportType")
    private int reportType;

    /**
     * The parameter order puts the report type before the comments, unlike the field order; all
     * arguments are stored as given without checks.
     */
    public CreateReportRequest(String reporterUserId, String listingId, int reportType, String comments) {
        super(RequestType.CREATE_REPORT, ApiEndpoints.reportEndpointFor(RequestType.CREATE_REPORT));

        this.reporterUserId = reporterUserId;
        this.listingId = listingId;
        this.reportType = reportType;
        this.comments = comments;
    }

    @Override
    public ApiResponse<AbuseReport> getHttpResult() {
        return new AbuseReportResult();
    }
}
