/*
 * Turns a broadcast carrying a JSON push payload into a system notification. It ignores other
 * actions and reads the title and body from the "data_message_key" extra with the shared Gson. It
 * then makes sure the channel exists and posts an auto-cancelling notification.
 */
package com.jalrinia.android.tracker.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrinia.android.tracker.firebase.configuration.NUNotificationData;
import com.jalrinia.android.util.GsonUtils;

/**
 * Posts the notification of a push message that NUFirebaseMessagingService passes on.
 */
public class NURemoteMessageBroadcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "nextuser";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"action_new_rm_msg".equals(intent.getAction())) {
            return;
        }
        NUNotificationData data = GsonUtils.deserializeJSONObject(
                intent.getStringExtra("data_message_key"), NUNotificationData.class);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Runs on every message so the channel exists before notify; recreating an existing
        // channel id leaves the channel in place.
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "NextUser", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(data.getTitle())
                .setContentText(data.getBody())
                .setAutoCancel(true)
                .build();
        // Millisecond time cast to int gives each notification its own id, so a new one does not
        // replace an earlier one; two in the same millisecond would share an id.
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
