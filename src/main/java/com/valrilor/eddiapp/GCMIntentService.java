/*
 * A GCM intent service that logs every received message's extras and hands the intent to
 * NotificationHelper. It also reports deleted-message counts through the same helper. On
 * registration, a() passes the new id to DeviceRegistrar. On unregistration, b() tells the server
 * only if GCMRegistrar says the device is registered there. Errors are logged, and recoverable
 * ones defer to the base class.
 */
package com.valrilor.eddiapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valrilor.eddiapp.net.DeviceRegistrar;
import com.valrilor.eddiapp.net.NotificationHelper;
import com.valrilor.eddiapp.net.ServerApi;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public class GCMIntentService extends GCMBaseIntentService {
	private static final String tag = GCMIntentService.class.getSimpleName();

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
	
    /**
     * Builds an intent with two string extras and feeds it through the same onMessage path, with
     * no GCM delivery involved.
     */
    public void sendTestMessage(Context context) {
        Intent intent = new Intent();
        intent.putExtra("sender", "Test Sender");
        intent.putExtra("message", "Test Message Text bla bla bla bla");
        onMessage(context, intent);
    }
    
	@Override
	protected void onDeletedMessages(Context context, int total) {
		NotificationHelper.notifyDeletedMessages(context, total);
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Each extra is read with getString, so non-string values log as null.
        for (String k : extras.keySet()) {
        	Log.i(tag, k + " : " + extras.getString(k));
        }
        NotificationHelper.notifyMessage(context, intent);
	}

	@Override
	protected void a(Context context, String regId) {
		Log.i(tag, "Device registered");
		// The received registration id is passed on unchanged.
		DeviceRegistrar.register(context, regId);
	}

	@Override
	protected void b(Context context, String regId) {
		Log.i(tag, "Device unregistered");
		// The server is told to unregister only when GCMRegistrar.isRegisteredOnServer(context) returns true.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			ServerApi.unregister(context);
		}
	}
	
	@Override
	public void c(Context context, String errorId) {
		Log.i(tag, "Received error: " + errorId);
	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(tag, "Received recoverable error: " + errorId);
		// The retry decision is left to the base class.
		return super.onRecoverableError(context, errorId);
	}
}
