/*
 * Describes the GET_API_INFO call. Its URL comes from ApiEndpoints for that request type, and each
 * getHttpResult call yields a new VersionListResult.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class ApiInfoRequest extends ApiRequest<VersionListResult> {
	public ApiInfoRequest() {
		super(RequestType.GET_API_INFO, ApiEndpoints.getApiInfoUrl(RequestType.GET_API_INFO));
	}

	@Override
	public ApiResponse<VersionListResult> getHttpResult() {
		return new VersionListResult();
	}
}
