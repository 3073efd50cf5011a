package com.valrilor.eddiapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric records startService calls without running them; this runs them as the system would
 * (e.g. GCMIntentService after GCMBroadcastReceiver), as Wait.until's condition.
 */
public final class StartedServices {
    private StartedServices() {
    }

    /**
     * Runs every service started since the last call; always false, so it can lead a Wait condition.
     */
    public static boolean runStarted() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            run(intent);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static void run(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
