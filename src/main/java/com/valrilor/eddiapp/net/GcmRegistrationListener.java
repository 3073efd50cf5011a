package com.valrilor.eddiapp.net;

/**
 * Told when this device gets or loses its GCM registration id.
 */
public interface GcmRegistrationListener {
    void onGcmRegistered(String gcmId);

    void onGcmUnregistered();
}
