/*
 * Robolectric tests for the push service: each push sets a GCM RECEIVE intent's class to
 * GCMIntentService and runs it through StartedServices. The tests then check notifications in the
 * shadow NotificationManager or views on an open screen. They cover plain and deleted-messages
 * pushes, unregistration clearing the device token on the test server, a message push that reloads
 * an open thread or else notifies, and certificate pushes that show a progress or achieved panel
 * on Home. The server handle kept in setUp is used to read stored device tokens.
 */
package com.valrilor.eddiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.home.StartedServices;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.dto.Listing;
import com.valrilor.eddiapp.net.dto.SaveListingRequest;
import com.valrilor.eddiapp.net.dto.SendTextMessageRequest;
import com.valrilor.eddiapp.net.dto.User;
import com.valrilor.eddiapp.profile.MessagesActivity;
import com.valrilor.eddiapp.testing.TestServer;
import com.valrilor.eddiapp.testing.TestUsers;
import com.valrilor.eddiapp.testing.Wait;
import com.valrilor.eddiapp.util.AppManager;
import com.valrilor.eddiapp.testing.Find;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.EddiServer;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    private static final String GCM_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private EddiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestUsers.logOut();
    }

    @Test
    public void pushMessagesShowNotifications() {
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your bike sold"));
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages")
                .putExtra("total_deleted", "3"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The pushes are handled with a delay, so the test waits for both notifications. The
        // checks then expect ids 1 and 2 in push order.
        Wait.until(() -> shadowOf(manager).size() == 2);
        Notification message = shadowOf(manager).getNotification(1);
        assertEquals("Your bike sold", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A deleted_messages push builds its text from total_deleted, so "3" gives "3 messages
        // were deleted on the server".
        assertEquals("3 messages were deleted on the server",
                shadowOf(manager).getNotification(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void droppedGcmRegistrationUnregistersTheDevice() {
        GCMRegistrar.register(app, "sender");
        // The wait ends once the device is registered on the server, or as soon as
        // StartedServices.runStarted() is true.
        Wait.until(() -> StartedServices.runStarted() || GCMRegistrar.isRegisteredOnServer(app));
        // The identifier is read now because unregistering clears it, as the last check shows.
        String deviceId = AppManager.getDeviceIdentifier();

        GCMRegistrar.unregister(app);
        Wait.until(() -> StartedServices.runStarted() || !GCMRegistrar.isRegisteredOnServer(app));
        // After unregistering, the server keeps an empty token for that device, the registrar id
        // is empty and the app's device identifier is null.
        assertEquals("", server.getDeviceToken(deviceId));
        assertEquals("", GCMRegistrar.getRegistrationId(app));
        assertNull(AppManager.getDeviceIdentifier());
    }

    /** A message push reloads the open thread it belongs to; with the thread closed it is a notification. */
    @Test
    public void messagePushReloadsTheOpenThreadElseShowsTheNotification() {
        User ida = TestUsers.signUpAndLogIn("Ida");
        Listing listing = new Listing();
        listing.setTitle("Lamp");
        listing.setProductTypeId("00000000-0000-0000-0000-000000000000");
        listing.setListingPrice(20);
        // The saved listing's id ties both messages and the push data to the same thread.
        String lampId = HttpUtil.sendRequest(new SaveListingRequest(listing, true)).getResult().getListingId();
        User tom = TestUsers.signUpAndLogIn("Tom");
        // Tom's first message is sent before the thread is opened, so it is on screen once the
        // thread loads.
        HttpUtil.sendRequest(new SendTextMessageRequest(lampId, ida.getEddiUserId(), tom.getEddiUserId(), "Is it brass?"));
        TestUsers.logIn(ida.getUserName());
        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class,
                MessagesActivity.createIntent(app, ida.getEddiUserId(), tom.getEddiUserId(), lampId, new String[] {""})).setup();
        // The thread loads with a delay; the wait confirms it shows the first message before any
        // push.
        Wait.until(() -> findByText(controller.get().getWindow().getDecorView(), "Is it brass?") != null);

        TestUsers.logIn(tom.getUserName());
        // The second message is sent after the thread has loaded, so it can appear only if the
        // push reloads the thread.
        HttpUtil.sendRequest(new SendTextMessageRequest(lampId, ida.getEddiUserId(), tom.getEddiUserId(), "Still for sale?"));
        TestUsers.logIn(ida.getUserName());
        // The push data names the listing and the sender, matching the thread open for Ida.
        String data = "{\"ListingId\":\"" + lampId + "\",\"SenderUserId\":\"" + tom.getEddiUserId() + "\"}";
        push(new Intent(GCM_RECEIVE).putExtra("PushNotificationText", "New message from Tom").putExtra("Type", "0")
                .putExtra("PushNotificationData", data));
        Wait.until(() -> findByText(controller.get().getWindow().getDecorView(), "Still for sale?") != null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // While the matching thread is open, the push reloads it and posts no notification.
        assertEquals(0, shadowOf(manager).size());

        // Once the screen is destroyed, the same push has no open thread and posts notification id
        // 1 instead.
        controller.pause().stop().destroy();
        push(new Intent(GCM_RECEIVE).putExtra("PushNotificationText", "New message from Tom").putExtra("Type", "0")
                .putExtra("PushNotificationData", data));
        Wait.until(() -> shadowOf(manager).size() == 1);
        assertEquals("New message from Tom",
                shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** A certificate push whose certificate is complete shows the achieved panel on the current screen. */
    @Test
    public void completedCertificatePushShowsTheAchievedPanel() {
        // Progress 1 means the certificate is complete.
        ViewGroup rollups = certificatePush(1);
        Wait.until(() -> findByText(rollups, "Congratulations! Your profile will now show the Quillby Social") != null);
        // The panel shows the certificate's name as "SOCIAL" for the list entry named "Social".
        assertEquals("SOCIAL", ((TextView) rollups.findViewById(R.id.certificate_tv_name)).getText().toString());
    }

    /** A certificate push below completion shows the progress panel: level n/6 and the next requirement. */
    @Test
    public void certificateProgressPushShowsTheProgressPanel() {
        ViewGroup rollups = certificatePush(0.5f);
        Wait.until(() -> findByText(rollups, "Buy 10 items for the next level!") != null);
        // Progress 0.5 of six levels gives level 3, shown as "3/6". RequirementNext "Buy 10 items"
        // gets " for the next level!" added to it.
        assertEquals("3/6", ((TextView) rollups.findViewById(R.id.certificate_tv_progress)).getText().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress panel is shown and a notification is still posted.
        assertEquals(1, shadowOf(manager).size());
    }

    /** Pushes a certificate push for the Social certificate at the progress, with Home on screen. */
    private ViewGroup certificatePush(float progress) {
        // Home is built first so there is a current screen for the panel to appear on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String social = "ed17d30e-d10c-47b9-b884-6b2dec90c812";
        // The top-level CertificateId names the pushed certificate, and the same id appears in
        // ListOfCertInfos with the tested progress. The Verification entry is a second certificate
        // that is already complete.
        String data = "{\"CertificateId\":\"" + social + "\",\"RequirementNext\":\"Buy 10 items\",\"ListOfCertInfos\":["
                + "{\"CertificateId\":\"1534191a-551f-4bd8-a9fe-b3e75d5c6f66\",\"Name\":\"Verification\",\"Progress\":1},"
                + "{\"CertificateId\":\"" + social + "\",\"Name\":\"Social\",\"Progress\":" + progress + "}]}";
        push(new Intent(GCM_RECEIVE).putExtra("PushNotificationText", "Certificate progress").putExtra("Type", "0")
                .putExtra("PushNotificationData", data));
        // The panels appear in this rollup container after a delay, so the callers wait on it.
        return home.findViewById(R.id.base_container_rollup);
    }

    private static View findByText(View root, String text) {
        // This matches a substring, unlike the exact match in the other test class, so text inside
        // a longer panel message is found.
        return Find.text(root, view -> view.getText().toString().contains(text));
    }

    private void push(Intent intent) {
        // setClass sends the intent to GCMIntentService, and StartedServices.run runs the service
        // on it.
        StartedServices.run(intent.setClass(app, GCMIntentService.class));
    }
}
