/*
 * Turns incoming push intents into on-screen reactions or status-bar notifications. notifyMessage
 * rebuilds a PushNotification from the intent extras and then, on the main thread, picks a
 * certificate panel, an open message screen or the status bar. notifyDeletedMessages posts the
 * push_deleted_messages text with a count. Both end in notify, which builds one notification under
 * a single channel, and tapping it reopens HomeActivity.
 */
package com.valrilor.eddiapp.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrilor.eddiapp.AbstractBaseActivity;
import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.home.HomeActivity;
import com.valrilor.eddiapp.net.dto.Certificate;
import com.valrilor.eddiapp.net.dto.PushNotification;
import com.valrilor.eddiapp.profile.MessageThreadFragment;
import com.valrilor.eddiapp.profile.MessageThreadsFragment;
import com.valrilor.eddiapp.rollup.CertificateAchievedRollup;
import com.valrilor.eddiapp.rollup.CertificateProgressRollup;
import com.valrilor.eddiapp.rollup.RollupOptions;

/**
 * Shows push messages in the status bar; touching one opens the home screen.
 */
public final class NotificationHelper {
    /**
     * Channel id handed to the builder on API 26 and later; the channel is named after the app.
     */
    private static final String CHANNEL_ID = "push";
    /**
     * Every message notification is posted under this id, so a newer one replaces the one still
     * shown.
     */
    private static final int MESSAGE_ID = 1;
    /**
     * Has its own id, so the deleted-messages notice and a message notice can be shown side by
     * side.
     */
    private static final int DELETED_ID = 2;

    private NotificationHelper() {
    }

    /**
     * The extras are the PushNotification's keys. On the main thread: a certificate push shows its
     * panel on the current screen (achieved once the named certificate's progress is 1); any other
     * push goes to an open thread or thread list. What no screen reloaded for is shown in the status
     * bar, with PushNotificationText, else the plain push's "message" extra.
     */
    public static void notifyMessage(final Context context, Intent intent) {
        // Each extra is read with getString and copied as a JSON string property, so Gson can map
        // the keys onto PushNotification's fields. An extra that is not a String reads as null.
        JsonObject json = new JsonObject();
        for (String key : intent.getExtras().keySet()) {
            json.addProperty(key, intent.getExtras().getString(key));
        }
        final PushNotification push = new Gson().fromJson(json, PushNotification.class);
        // The text is fixed here, on the caller's thread, and the posted Runnable uses it later.
        final String text = push.getMessage() != null ? push.getMessage() : intent.getStringExtra("message");
        // The current-activity lookup, dialogs and fragment updates all run on the main looper,
        // whatever thread delivered the intent.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AbstractBaseActivity activity = AbstractBaseActivity.getCurrentActivity();
                // A certificate push with no current activity takes the message path below. After
                // the panel is shown there is no return, so a certificate push also reaches the
                // status bar.
                if (push.getPushNotificationData().getCertificateId() != null && activity != null) {
                    activity.showDialog(isAchieved(push) ? new CertificateAchievedRollup(new RollupOptions(), activity, push)
                            : new CertificateProgressRollup(new RollupOptions(), activity, push), false, true);
                } else if (MessageThreadFragment.notifyNewMessage(push) || MessageThreadsFragment.notifyNewThreads(push)) {
                    // A message screen took the push, so no status-bar notification is posted.
                    return;
                }
                NotificationHelper.notify(context, MESSAGE_ID, text);
            }
        });
    }

    private static boolean isAchieved(PushNotification push) {
        // The first certificate whose id matches the push's, ignoring case, decides. Null entries
        // are skipped, and no match counts as not achieved.
        for (Certificate cert : push.getPushNotificationData().getListOfCertInfos()) {
            if (cert != null && cert.getCertificateId().equalsIgnoreCase(push.getPushNotificationData().getCertificateId())) {
                // Only an exact progress of 1 counts, so 0.99 shows the progress panel.
                return cert.getProgress() == 1;
            }
        }
        return false;
    }

    public static void notifyDeletedMessages(Context context, int total) {
        notify(context, DELETED_ID, context.getString(R.string.push_deleted_messages, total));
    }

    private static void notify(Context context, int id, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent home = new Intent(context, HomeActivity.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP closes the screens
        // above an existing HomeActivity.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Notification.Builder builder;
        // Channels exist only from API 26. Creating the same channel id on each call adds no
        // second channel, and older builders take no channel at all.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, home, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }
}
