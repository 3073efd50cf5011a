/*
 * Plain GET to the address that ApiEndpoints.buildUrl makes from the given string, with the reply
 * read into a new UserProperty.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class UrlRequest extends ApiRequest<UserProperty> {
	public UrlRequest(String url) {
		super(RequestType.GET, ApiEndpoints.buildUrl(url));
	}

	@Override
	public ApiResponse<UserProperty> getHttpResult() {
		return new UserProperty();
	}
}
