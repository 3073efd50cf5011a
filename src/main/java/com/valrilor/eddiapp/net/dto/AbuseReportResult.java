package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class AbuseReportResult extends BaseResponse<AbuseReport> {
	
	/**
	 * Gson fills this from the "AbuseReport" key; it stays null when the key is absent.
	 */
	@SerializedName("AbuseReport")
	private AbuseReport abuseReport;
	
	public AbuseReportResult() { }

	@Override
	public AbuseReport getResult() {
		return abuseReport;
	}
}
