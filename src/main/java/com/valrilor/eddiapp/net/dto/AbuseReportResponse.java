/*
 * Response whose result is the object read from the JSON key AbuseReport, or null if absent.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class AbuseReportResponse extends BaseResponse<AbuseReport> {
    @SerializedName("AbuseReport")
    private AbuseReport abuseReport;

    /**
     * {@inheritDoc}
     */
    @Override
    public AbuseReport getResult() {
        return abuseReport;
    }
}
