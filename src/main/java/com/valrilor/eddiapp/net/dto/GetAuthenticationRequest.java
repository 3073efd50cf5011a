/*
 * Request with no body fields for GET_AUTHENTICATION; its result object is a new
 * AuthenticationResponse, which returns itself as the result and carries the keys and session
 * token.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class GetAuthenticationRequest extends ApiRequest<AuthenticationResponse> {
	
	public GetAuthenticationRequest() {
		super(RequestType.GET_AUTHENTICATION, ApiEndpoints.getAuthUrl(RequestType.GET_AUTHENTICATION));
	}

	@Override
	public AuthenticationResponse getHttpResult() {
		return new AuthenticationResponse();
	}
}
