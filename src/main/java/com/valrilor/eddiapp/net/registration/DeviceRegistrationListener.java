package com.valrilor.eddiapp.net.registration;

/**
 * Told when the server registers or unregisters this device.
 */
public interface DeviceRegistrationListener {
    void onDeviceRegistered(String deviceId);

    void onDeviceUnregistered();
}
