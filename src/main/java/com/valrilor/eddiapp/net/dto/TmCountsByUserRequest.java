/*
 * Fetches message counts for one user, sent as "UserId"; the TextMessageCounts reply turns them
 * into an int array with the read count at index 0 and unread at index 1.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class TmCountsByUserRequest extends ApiRequest<int[]>  {
	
	@SerializedName("UserId")
	private String userId;
	
	public TmCountsByUserRequest(String userId) {		
		super(RequestType.TM_COUNTS_BY_USER, ApiEndpoints.getTextMessageUrl(RequestType.TM_COUNTS_BY_USER));
		this.userId = userId;
	}
	
	@Override
	public ApiResponse<int[]> getHttpResult() {
		return new TextMessageCounts();
	}	

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
