/*
 * Fetches a user's stored searches by sending the given User itself as the body, and reads back a
 * UserConfig list through UserConfigsResult.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class StoredSearchesRequest extends ApiRequest<List<UserConfig>> {
	private User user;
	
	public StoredSearchesRequest(User user) {
		super(RequestType.GET_USER_STORED_SEARCHES, ApiEndpoints.getUserConfigUrl(RequestType.GET_USER_STORED_SEARCHES));
		this.user = user;
	}
	
	@Override
	public Object getData() {
		return user;
	}

	@Override
	public ApiResponse<List<UserConfig>> getHttpResult() {
		return new UserConfigsResult();
	}
}
