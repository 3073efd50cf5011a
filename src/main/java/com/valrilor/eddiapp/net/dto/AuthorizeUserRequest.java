/*
 * Request whose only body field is an auth token, read once from AuthManager.getToken with the
 * forImages flag and sent as AuthToken.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class AuthorizeUserRequest extends ApiRequest<Status> {

	@SerializedName("AuthToken")
	private String authToken;
	
	public AuthorizeUserRequest(boolean forImages) {
			super(RequestType.AUTHORIZE_USER, ApiEndpoints.getUserEndpoint(RequestType.AUTHORIZE_USER));
		authToken = AuthManager.getToken(forImages);
	}
	
	public String getAuthToken() { return authToken; }
	
	public void setAuthToken(String authToken) { this.authToken = authToken; }

	@Override
	public StatusResponse2 getHttpResult() {
		return new StatusResponse2();
	}

}
