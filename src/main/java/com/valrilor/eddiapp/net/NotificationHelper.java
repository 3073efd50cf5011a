package com.valrilor.eddiapp.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valrilor.eddiapp.R;
import com.valrilor.eddiapp.home.HomeActivity;

/**
 * Shows push messages in the status bar; touching one opens the home screen.
 */
public final class NotificationHelper {
    private static final String CHANNEL_ID = "push";
    private static final int MESSAGE_ID = 1;
    private static final int DELETED_ID = 2;

    private NotificationHelper() {
    }

    /**
     * The text is the push's "message" extra.
     */
    public static void notifyMessage(Context context, Intent intent) {
        notify(context, MESSAGE_ID, intent.getStringExtra("message"));
    }

    public static void notifyDeletedMessages(Context context, int total) {
        notify(context, DELETED_ID, context.getString(R.string.push_deleted_messages, total));
    }

    private static void notify(Context context, int id, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent home = new Intent(context, HomeActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Notification.Builder builder;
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
