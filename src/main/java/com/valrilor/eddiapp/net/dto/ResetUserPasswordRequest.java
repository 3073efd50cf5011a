/*
 * Builds the body for RESET_USER_PASSWORD from three strings, serialized as "UserName",
 * "PasswordResetToken" and "NewPassword", and reads the reply into a new User, itself an
 * ApiResponse<User>.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.google.gson.annotations.SerializedName;

/**
 * Request that sets a new password for a user, using a password reset token.
 */
public class ResetUserPasswordRequest extends ApiRequest<User>{
	
	@SerializedName("UserName")
	private String userName;
	
	@SerializedName("PasswordResetToken")
	private String passwordResetToken;
	
	@SerializedName("NewPassword")
	private String newPassword;
	
	/**
	 * The email address argument is stored as the user name, so the server receives it under
	 * "UserName".
	 */
	public ResetUserPasswordRequest(String emailAddress, String passwordResetToken,
			String newPassword) {
		super(RequestType.RESET_USER_PASSWORD, ApiEndpoints.getUserUrl(RequestType.RESET_USER_PASSWORD));
		this.userName = emailAddress;
		this.passwordResetToken = passwordResetToken;
		this.newPassword = newPassword;
	}

	@Override
	public ApiResponse<User> getHttpResult() { return new User(); }

}
