package com.valrilor.eddiapp.net;

import android.content.Context;

/**
 * Sends one device registration to the server off the UI thread.
 */
class ServerRegistrationTask implements Runnable {
    private final Context context;
    private final String regId;

    ServerRegistrationTask(Context context, String regId) {
        this.context = context;
        this.regId = regId;
    }

    @Override
    public void run() {
        ServerApi.register(context, regId);
    }
}
