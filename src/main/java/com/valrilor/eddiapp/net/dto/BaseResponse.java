/*
 * Adds the Status block that server responses share, plus two static helpers that tolerate nulls.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public abstract class BaseResponse<T> extends ApiResponse<T> {
    @SerializedName("Status") private Status status;

    public static boolean isSuccess(final BaseResponse<?> response) {
    	// Success needs a non-null response whose status code is exactly 0; a null response or a
    	// missing status counts as failure.
    	return response != null && response.status != null && response.status.getCode() == 0;
    }
    
    public static <G> String getErrorMessage(final BaseResponse<G> response) {
    	// Falls back to a generic message when the response, its status or the description is
    	// missing.
    	return (response == null || response.status == null || response.status.getDescription() == null) ? 
    			"An unknown error has occurred. Please try again later." : response.getStatus().getDescription();
    }
    
    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
