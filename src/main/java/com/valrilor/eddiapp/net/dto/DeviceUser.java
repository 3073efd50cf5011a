package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A class for modeling a device together with its user.
 * 
 */
public final class DeviceUser {
    /* Field annotations are used for serialization. */

    @SerializedName("DeviceId")
    private String deviceId;

    /**
     * Carries the same device fields as DeviceRegistration2, plus DeviceId and UserGuid.
     */
    @SerializedName("DeviceInfo")
    private String deviceInfo;

    @SerializedName("DeviceToken")
    private String deviceToken;
    
    @SerializedName("DeviceType")
    private String deviceType;

    @SerializedName("UUID")
    private String uuid;
    
    /**
     * The user GUID is held as a plain String and is not checked for format.
     */
    @SerializedName("UserGuid")
    private String userGuid;

    /**
     * Gets the remote API device identifier.
     * 
     * @return The response device identifier.
     */
    public String getDeviceID() {
        // Null until it is set or filled in, since the class has no constructor.
        return deviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Gets the unique device token for the device.
     * 
     * @return The response device token.
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Gets the unique device type for the device.
     * 
     * @return The response device type.
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Gets the device UUID used to uniquely identify the device on the application.
     * 
     * @return The response device UUID.
     */
    public String getUUID() {
        return uuid;
    }

    /**
     * Get the user GUID.
     * @return String representation of GUID
     */
    public String getUserGUID() {
        // The accessor is spelled GUID, but the field it reads is sent as UserGuid.
        return userGuid;
    }

    /**
     * Sets the remote API device identifier.
     */
    public void setDeviceID(String deviceId) {
        // No check is made, so null or an empty string is stored as given.
        this.deviceId = deviceId;
    }

    /**
     * Sets the remote API device info.
     */
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Sets the response unique device token for the device.
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Sets the response unique device type for the device.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Sets the device UUID used to uniquely identify the device on the application.
     */
    public void setUUID(String uuid) {
        // Overwrites the UUID used to identify the device. Nothing here keeps it in step with
        // deviceId.
        this.uuid = uuid;
    }

    /**
     * Set the user GUID.
     * @param guid String representation of the GUID
     */
    public void setUserGUID(String guid) {
        // Stores the value as given, with no format check.
        userGuid = guid;
    }
}
