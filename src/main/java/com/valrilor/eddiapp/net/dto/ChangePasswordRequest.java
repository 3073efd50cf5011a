/*
 * Password-change request body. The constructor sets the CHANGE_PASSWORD type and the user
 * endpoint, then stores the user name, current password and new password. Gson writes these under
 * UserName, Password and NewPassword, and getHttpResult returns a new StatusResponse2.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest extends ApiRequest<Status> {

	@SerializedName("UserName")
	private String userName;

	@SerializedName("Password")
	private String password;

	@SerializedName("NewPassword")
	private String newPassword;

	/**
	 * Arguments are user name, current password, new password. Swapping the last two would send
	 * each under the other's key.
	 */
	public ChangePasswordRequest(String userName, String password, String newPassword) {
		super(RequestType.CHANGE_PASSWORD, ApiEndpoints.getUserEndpoint(RequestType.CHANGE_PASSWORD));

		this.userName = userName;
		this.password = password;
		this.newPassword = newPassword;
	}

	@Override
	public StatusResponse2 getHttpResult() {
		return new StatusResponse2();
	}

	public String getNewPassword() { return newPassword; }
	public String getPassword() { return password; }
	public String getUserName() { return userName; }

	public void setNewPassword(String newPassword) { this.newPassword = newPassword; }
	public void setPassword(String password) { this.password = password; }
	public void setUserName(String userName) { this.userName = userName; }
}
