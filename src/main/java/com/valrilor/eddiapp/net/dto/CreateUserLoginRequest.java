/*
 * Wraps a whole User for the CREATE_USER_LOGIN user endpoint. getData hands back that stored User,
 * and getHttpResult returns a new User.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;

public class CreateUserLoginRequest extends ApiRequest<User> {

	private User user;

	public CreateUserLoginRequest(User u) {
		super(RequestType.CREATE_USER_LOGIN, ApiEndpoints.getUserEndpoint(RequestType.CREATE_USER_LOGIN));

		user = u;
	}
	
	@Override
	public User getHttpResult() {
		return new User();
	}

	@Override
	public Object getData() { return user; }
}
