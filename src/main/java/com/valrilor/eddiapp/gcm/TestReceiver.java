/*
 * Broadcast receiver that only logs an info line when an intent it is registered for arrives,
 * tagged with GCMIntentService's simple class name.
 */
package com.valrilor.eddiapp.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valrilor.eddiapp.GCMIntentService;

public class TestReceiver extends BroadcastReceiver {

    private final static String TAG = GCMIntentService.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "Got intent in TestReceiver");
    }
}
