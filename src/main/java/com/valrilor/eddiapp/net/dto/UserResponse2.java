/*
 * Reads a User from the "User" key and returns it as the result.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class UserResponse2 extends BaseResponse<User> {

	@SerializedName("User")
	private User user;

	@Override
	public User getResult() {
		return user;
	}
}
