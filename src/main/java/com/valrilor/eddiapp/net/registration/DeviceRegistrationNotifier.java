/*
 * Keeps at most one listener of each kind in static fields. A new setListener call replaces the
 * previous listener, and null removes it; with no listener, each notify method does nothing.
 */
package com.valrilor.eddiapp.net.registration;

import com.valrilor.eddiapp.net.GcmRegistrationListener;

/**
 * Holds one listener for device registration and one for GCM registration, and tells them. Calls
 * may come from any thread.
 */
public final class DeviceRegistrationNotifier {
    /**
     * volatile, so a listener set on one thread is seen by notify calls running on another.
     */
    private static volatile DeviceRegistrationListener deviceListener;
    private static volatile GcmRegistrationListener gcmListener;

    private DeviceRegistrationNotifier() {
    }

    public static void setListener(DeviceRegistrationListener listener) {
        deviceListener = listener;
    }

    public static void setListener(GcmRegistrationListener listener) {
        gcmListener = listener;
    }

    public static void notifyDeviceRegistered(String deviceId) {
        // Reads the field once into a local, so a listener cleared between the check and the call
        // cannot lead to a call on null.
        DeviceRegistrationListener listener = deviceListener;
        if (listener != null) {
            listener.onDeviceRegistered(deviceId);
        }
    }

    public static void notifyDeviceUnregistered() {
        DeviceRegistrationListener listener = deviceListener;
        if (listener != null) {
            listener.onDeviceUnregistered();
        }
    }

    public static void notifyGcmRegistered(String gcmId) {
        GcmRegistrationListener listener = gcmListener;
        if (listener != null) {
            listener.onGcmRegistered(gcmId);
        }
    }

    public static void notifyGcmUnregistered() {
        GcmRegistrationListener listener = gcmListener;
        if (listener != null) {
            listener.onGcmUnregistered();
        }
    }
}
