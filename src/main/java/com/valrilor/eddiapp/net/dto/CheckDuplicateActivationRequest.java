/*
 * Carries the same six fields and JSON keys as the activation request, but is tagged
 * CHECK_DUPLICATE_ACTIVATION and sent to that user endpoint. The constructor stores the five
 * caller values and reads DeviceId from AppManager, and getHttpResult yields a new User.
 */
package com.valrilor.eddiapp.net.dto;

import com.valrilor.eddiapp.net.ApiEndpoints;
import com.valrilor.eddiapp.net.RequestType;
import com.valrilor.eddiapp.util.AppManager;
import com.google.gson.annotations.SerializedName;

public class CheckDuplicateActivationRequest extends ApiRequest<User> {

	/**
	 * Serialized as EddiUserId; the Java field name has no effect on the JSON key.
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


	/**
	 * cellNumber comes before activationCode in the parameter list, so positional callers must
	 * keep that order.
	 */
	public CheckDuplicateActivationRequest(String userId, String userName, String password, String cellNumber, String activationCode) {
		super(RequestType.CHECK_DUPLICATE_ACTIVATION, ApiEndpoints.getUserEndpoint(RequestType.CHECK_DUPLICATE_ACTIVATION));
		this.userId = userId;
		this.userName = userName;
		this.password = password;
		this.activationCode = activationCode;
		this.cellNumber = cellNumber;
		// The device id comes from AppManager at construction and can be overridden through
		// setDeviceId.
		deviceId = AppManager.getDeviceIdentifier();
	}

	public String getActivationCode() { return activationCode; }
	public String getCellNumber() { return cellNumber; }
	public String getDeviceId() { return deviceId; }

	@Override
	public User getHttpResult() {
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
