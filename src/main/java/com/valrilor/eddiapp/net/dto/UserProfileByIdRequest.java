/*
 * Fetches a user profile by id from the USERPROFILE_BY_USERID user endpoint, sending the id under
 * EddiUserId. getHttpResult returns a new User, which is also a BaseResponse of User.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class UserProfileByIdRequest extends ApiRequest<User> {

	@SerializedName("EddiUserId")
	private String userId;
	
	public UserProfileByIdRequest(String userId) {
		super(RequestType.USERPROFILE_BY_USERID, ApiEndpoints.getUserEndpoint(RequestType.USERPROFILE_BY_USERID));
		
		this.userId = userId;
	}

	@Override
	public BaseResponse<User> getHttpResult() {
		return new User();
	}
	
	public String getUserId() { return userId; }
	
	public void setUserId(String userId) { this.userId = userId; }
}
