/*
 * Describes one device registration in seven string fields. The class is both the data and its own
 * response type, so a parsed reply is used as it is, with no nested object to unwrap.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistration extends BaseResponse<DeviceRegistration> {

	@SerializedName("DeviceId")
	private String deviceId;

	@SerializedName("DeviceInfo")
	private String deviceInfo;

	@SerializedName("DeviceInvitationCode")
	private String deviceInvitationCode;

	@SerializedName("DeviceToken")
	private String deviceToken;

	@SerializedName("DeviceType")
	private String deviceType;

	/**
	 * The JSON key is upper-case "UUID", while the accessors are named getUuid and setUuid.
	 */
	@SerializedName("UUID")
	private String uuid;

	@SerializedName("UserGuid")
	private String userGuid;

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public String getDeviceInvitationCode() {
		return deviceInvitationCode;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * The class is its own generic argument, so the instance Gson filled is itself the result, and
	 * this is returned.
	 */
	@Override
	public DeviceRegistration getResult() {
		return this;
	}

	public String getUserGuid() {
		return userGuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public void setDeviceInvitationCode(String deviceInvitationCode) {
		this.deviceInvitationCode = deviceInvitationCode;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
