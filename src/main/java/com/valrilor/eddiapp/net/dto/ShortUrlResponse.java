/*
 * Reply of the URL shortening service: status code and text as strings plus the data block; it is
 * its own result, so getResult returns this.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class ShortUrlResponse extends ApiResponse<ShortUrlResponse> {

    /**
     * The status code is kept as a string, so callers compare text rather than numbers.
     */
    @SerializedName("status_code")
    private String statusCode;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("data")
    ShortUrlData data;

    public ShortUrlData getData() {
        return data;
    }

    @Override
    public ShortUrlResponse getResult() {
        return this;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setData(ShortUrlData data) {
        this.data = data;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
