package com.valrilor.eddiapp.net.dto;

/**
 * The result is the nested AbuseReport, which is null when it has not been filled in.
 */
public class AbuseReportResponse extends BaseResponse<AbuseReport> {
    @com.google.c.a.b_2(a = "AbuseReport")
    private AbuseReport abuseReport;

    /**
     * {@inheritDoc}
     */
    @Override
    public AbuseReport getResult() {
        return abuseReport;
    }
}
