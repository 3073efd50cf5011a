/*
 * Mutable holder of four device strings, each reached by a plain getter and setter. Gson maps
 * every field to the JSON key in its annotation, so the annotation, not the Java field name, sets
 * the wire format. Nothing is validated, and a field that is never set or never parsed stays null.
 */
package com.valrilor.eddiapp.net.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A class for modeling device data.
 * 
 */
public final class DeviceRegistration2 {
    /* Field annotations are used for serialization. */

    @SerializedName("DeviceInfo")
    private String deviceInfo;

    @SerializedName("DeviceToken")
    private String deviceToken;
    
    @SerializedName("DeviceType")
    private String deviceType;

    /**
     * Serialized under the upper-case key UUID, matching the getUUID and setUUID names.
     */
    @SerializedName("UUID")
    private String uuid;

    public String getDeviceInfo() {
        return deviceInfo;
    }
    
    public String getDeviceToken() {
        return deviceToken;
    }
    
    public String getDeviceType() {
        return deviceType;
    }

    public String getUUID() {
        return uuid;
    }
    
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
    
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    
    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
