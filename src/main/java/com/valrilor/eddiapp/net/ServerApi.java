package com.valrilor.eddiapp.net;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.valrilor.eddiapp.net.dto.DeviceRegistration2;
import com.valrilor.eddiapp.net.dto.DeviceUser;
import com.valrilor.eddiapp.net.registration.DeviceRegistrationNotifier;
import com.valrilor.eddiapp.util.AppManager;

/**
 * The server's device calls (CREATE_DEVICE). They block, so they must not run on the UI thread.
 */
public final class ServerApi {
    private static final String TAG = ServerApi.class.getSimpleName();
    private static final String DEVICE_TYPE = "Android";

    private ServerApi() {
    }

    /**
     * Registers this device with its GCM id. On success the server's device id is stored and the
     * listener told; a failure is only logged.
     */
    public static void register(Context context, String regId) {
        DeviceUser device = sendDevice(regId);
        if (device != null && device.getDeviceID() != null) {
            AppManager.setDeviceId(device.getDeviceID());
            GCMRegistrar.setRegisteredOnServer(context, true);
            DeviceRegistrationNotifier.notifyDeviceRegistered(device.getDeviceID());
        }
    }

    /**
     * Called once GCM has dropped this device: the server gets the device without a GCM id, so it
     * sends it no more pushes, and the device forgets its registration.
     */
    public static void unregister(Context context) {
        DeviceRegistrationNotifier.notifyGcmUnregistered();
        if (sendDevice("") != null) {
            AppManager.setDeviceId(null);
            GCMRegistrar.setRegisteredOnServer(context, false);
            DeviceRegistrationNotifier.notifyDeviceUnregistered();
        }
    }

    private static DeviceUser sendDevice(String regId) {
        DeviceRegistration2 registration = new DeviceRegistration2();
        registration.setDeviceInfo(AppManager.getDeviceInfo());
        registration.setDeviceToken(regId);
        registration.setDeviceType(DEVICE_TYPE);
        registration.setUUID(AppManager.getDeviceUUID());
        try {
            return (DeviceUser) HttpUtil.postJson(ApiEndpoints.url(RequestType.CREATE_DEVICE), registration, new DeviceUser());
        } catch (Exception e) {
            Log.e(TAG, "Device registration failed", e);
            return null;
        }
    }
}
