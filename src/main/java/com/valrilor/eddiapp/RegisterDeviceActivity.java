package com.valrilor.eddiapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.valrilor.eddiapp.net.DeviceRegistrar;
import com.valrilor.eddiapp.net.GcmRegistrationListener;
import com.valrilor.eddiapp.net.registration.DeviceRegistrationListener;
import com.valrilor.eddiapp.net.registration.DeviceRegistrationNotifier;
import com.valrilor.eddiapp.util.AppManager;

/**
 * Debug screen: shows this device's GCM id and server device id, and registers it again on request.
 */
public class RegisterDeviceActivity extends Activity implements DeviceRegistrationListener, GcmRegistrationListener {
    TextView gcmRegIdText;
    TextView serverRegIdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_main);
        gcmRegIdText = (TextView) findViewById(R.id.gcm_reg_id);
        serverRegIdText = (TextView) findViewById(R.id.server_reg_id);
        gcmRegIdText.setText(GCMRegistrar.getRegistrationId(this));
        serverRegIdText.setText(AppManager.getDeviceIdentifier());
    }

    public void onRegisterDevice(View view) {
        DeviceRegistrar.prepare(this);
        DeviceRegistrationNotifier.setListener((DeviceRegistrationListener) this);
        DeviceRegistrationNotifier.setListener((GcmRegistrationListener) this);
        DeviceRegistrar.register(this, "");
    }

    @Override
    public void onGcmRegistered(String gcmId) {
        runOnUiThread(new RegisterDeviceStatusRunnable(this, gcmId));
    }

    @Override
    public void onGcmUnregistered() {
        runOnUiThread(new RegisterDeviceStatusRunnable(this, ""));
    }

    @Override
    public void onDeviceRegistered(String deviceId) {
        runOnUiThread(new RegisterDeviceMessageRunnable(this, deviceId));
    }

    @Override
    public void onDeviceUnregistered() {
        runOnUiThread(new RegisterDeviceMessageRunnable(this, ""));
    }
}
