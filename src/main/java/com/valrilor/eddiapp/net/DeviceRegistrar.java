package com.valrilor.eddiapp.net;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.valrilor.eddiapp.net.registration.DeviceRegistrationNotifier;

/**
 * Registers this device for push: first with GCM, then with the server under its GCM id.
 */
public final class DeviceRegistrar {
    /**
     * The GCM project GCMIntentService is registered for.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private DeviceRegistrar() {
    }

    public static void prepare(Context context) {
        GCMRegistrar.checkDevice(context);
        GCMRegistrar.checkManifest(context);
    }

    /**
     * An empty regId takes the GCM id this device already has. Without one, GCM is asked first, and
     * GCMIntentService calls back here with the new id. The server call runs on its own thread.
     */
    public static void register(Context context, String regId) {
        if (regId.length() == 0) {
            regId = GCMRegistrar.getRegistrationId(context);
        }
        if (regId.length() == 0) {
            GCMRegistrar.register(context, SENDER_ID);
            return;
        }
        DeviceRegistrationNotifier.notifyGcmRegistered(regId);
        new Thread(new ServerRegistrationTask(context.getApplicationContext(), regId)).start();
    }
}
