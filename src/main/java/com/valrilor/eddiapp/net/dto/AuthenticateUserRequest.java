/*
 * Login request body. The constructor sets the AUTHENTICATE_USER type and the user endpoint,
 * stores the user name and password, fills DeviceId from AppManager, and fills DeviceToken from
 * the GCM registration for the given Context. getHttpResult returns a fresh User.
 */
package com.valrilor.eddiapp.net.dto;

import android.content.Context;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.util.AppManager;
import com.google.android.gcm.GCMRegistrar;
import com.google.gson.annotations.SerializedName;

public class AuthenticateUserRequest extends ApiRequest<User> {

	@SerializedName("UserName")
	private String userName;

	@SerializedName("Password")
	private String password;

	@SerializedName("DeviceToken")
	private String deviceToken;

	@SerializedName("DeviceId")
	private String deviceId;

	/**
	 * The Context is used only to look up the GCM registration id and is not kept.
	 */
	public AuthenticateUserRequest(Context context, String userName, String password) {
		super(RequestType.AUTHENTICATE_USER, ApiEndpoints.getUserEndpoint(RequestType.AUTHENTICATE_USER));

		this.userName = userName;
		this.password = password;
		deviceId = AppManager.getDeviceIdentifier();
		// The token reflects the registration state at construction time. A later GCM registration
		// does not reach this object unless setDeviceToken is called.
		deviceToken = GCMRegistrar.getRegistrationId(context);
	}

	public String getDeviceId() { return deviceId; }
	public String getDeviceToken() { return deviceToken; }

	@Override
	public User getHttpResult() {
		return new User();
	}

	public String getPassword() { return password; }
	public String getUserName() { return userName; }

	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
	public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
	public void setPassword(String password) { this.password = password; }
	public void setUserName(String userName) { this.userName = userName; }
}
