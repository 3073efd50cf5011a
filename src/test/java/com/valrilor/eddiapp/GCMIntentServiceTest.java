package com.valrilor.eddiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.valrilor.eddiapp.home.StartedServices;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.util.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.EddiServer;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    private EddiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pushMessagesShowNotifications() {
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your bike sold"));
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
                .putExtra("total_deleted", "3"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Wait.until(() -> shadowOf(manager).size() == 2);
        Notification message = shadowOf(manager).getNotification(1);
        assertEquals("Your bike sold", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("3 messages were deleted on the server",
                shadowOf(manager).getNotification(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void droppedGcmRegistrationUnregistersTheDevice() {
        GCMRegistrar.register(app, "sender");
        Wait.until(() -> StartedServices.runStarted() || GCMRegistrar.isRegisteredOnServer(app));
        String deviceId = AppManager.getDeviceIdentifier();

        GCMRegistrar.unregister(app);
        Wait.until(() -> StartedServices.runStarted() || !GCMRegistrar.isRegisteredOnServer(app));
        assertEquals("", server.getDeviceToken(deviceId));
        assertEquals("", GCMRegistrar.getRegistrationId(app));
        assertNull(AppManager.getDeviceIdentifier());
    }

    private void push(Intent intent) {
        StartedServices.run(intent.setClass(app, GCMIntentService.class));
    }
}
