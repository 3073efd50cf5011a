/*
 * Fetches a user's configs by filter name. It sends a UserConfig with only the user id and filter
 * name set, and unwraps the resulting list through UserConfigsResult.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

import java.util.List;

public class UserConfigsRequest extends ApiRequest<List<UserConfig>> {
	private UserConfig userConfig = new UserConfig();

	public UserConfigsRequest(final String userId, final String filterName) {
		super(RequestType.GET_USER_CONFIGS, ApiEndpoints.getUserConfigUrl(RequestType.GET_USER_CONFIGS));
		userConfig.setUserId(userId);
		userConfig.setFilterName(filterName);
	}

	@Override
	public Object getData() {
		return userConfig;
	}

	@Override
	public ApiResponse<List<UserConfig>> getHttpResult() {
		return new UserConfigsResult();
	}
}
