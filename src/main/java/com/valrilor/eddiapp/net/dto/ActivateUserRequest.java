/*
 * Request body for user activation. The constructor fixes the request type and the user endpoint,
 * stores the five values the caller passes, and reads the device id from AppManager. Gson writes
 * each field under its @SerializedName key. getHttpResult supplies a new User.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.util.AppManager;
import com.google.gson.annotations.SerializedName;

public class ActivateUserRequest extends ApiRequest<User> {
	
	/**
	 * The JSON key is EddiUserId while the field is userId. Renaming the field leaves the wire
	 * format unchanged; editing the annotation changes it.
	 */
	@SerializedName("EddiUserId")
	private String userId;
	
	@SerializedName("UserName")
	private String userName;

	@SerializedName("Password")
	private String password;
	
	@SerializedName("CellNumber")
	private String cellNumber;

	@SerializedName("ActivationCode")
	private String activationCode;

	@SerializedName("DeviceId")
	private String deviceId;
	

	public ActivateUserRequest(String userId, String userName, String password, String cellNumber, String activationCode) {
		super(RequestType.ACTIVATE_USER, ApiEndpoints.getUserEndpoint(RequestType.ACTIVATE_USER));
		this.userId = userId;
		this.userName = userName;
		this.password = password;
		this.activationCode = activationCode;
		this.cellNumber = cellNumber;
		// The device id is captured once here rather than passed in, and setDeviceId can replace
		// it afterwards.
		deviceId = AppManager.getDeviceIdentifier();
	}

	public String getActivationCode() { return activationCode; }
	public String getCellNumber() { return cellNumber; }
	public String getDeviceId() { return deviceId; }

	@Override
	public User getHttpResult() {
		// A new empty User is created on each call, so separate requests never share a result
		// object.
		return new User();
	}
	
	public String getPassword() { return password; }
	public String getUserId() { return userId; }
	public String getUserName() { return userName; }
	
	public void setActivationCode(String activationCode) { this.activationCode = activationCode; }
	public void setCellNumber(String cellNumber) { this.cellNumber = cellNumber; }
	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
	public void setPassword(String password) { this.password = password; }
	public void setUserId(String userId) { this.userId = userId; }
	public void setUserName(String userName) { this.userName = userName; }
}
