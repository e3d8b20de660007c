/*
 * Receives Firebase Cloud Messaging traffic and passes it on to the rest of the tracker. Each
 * incoming data payload is parsed into NUNotificationData, turned back into JSON and broadcast
 * explicitly to NURemoteMessageBroadcastReceiver. The broadcast uses the action
 * "action_new_rm_msg" and the extra "data_message_key", so the receiver must read those same two
 * strings. A refreshed registration token is forwarded to the NextUser notifications manager,
 * which has to be initialized first.
 */
package com.jalrinia.android.tracker.firebase;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalrinia.android.exception.NUUncheckedException;
import com.jalrinia.android.tracker.core.NURemoteMessageBroadcastReceiver;
import com.jalrinia.android.tracker.core.NextUser;
import com.jalrinia.android.tracker.core.NotificationDataParser;
import com.jalrinia.android.tracker.firebase.configuration.NUNotificationData;
import com.jalrinia.android.util.GsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NUFirebaseMessagingService extends FirebaseMessagingService {

    private static Logger log = LoggerFactory.getLogger(NUFirebaseMessagingService.class);


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try{
            log.debug("Received Firebase Message: " + remoteMessage.getData());
            final NUNotificationData nuNotificationData = NotificationDataParser.parse(remoteMessage.getData());
            final Intent intent = new Intent(this, NURemoteMessageBroadcastReceiver.class);
            intent.setAction("action_new_rm_msg");
            intent.putExtra("data_message_key", GsonUtils.serializeJSONObject(nuNotificationData));
            sendBroadcast(intent);

        }catch (Exception e) {
            // Any parse, serialization or broadcast failure is only logged, and the message is
            // dropped.
            log.error(e.getMessage(), e);
        }
    }


    @Override
    public void onNewToken(String token) {
        // Throws instead of submitting when the manager is not initialized, so in that case the
        // new token is not stored by this call.
        if(!NextUser.getNotificationsManager().initialized()) {
            throw new NUUncheckedException("NextUser not initialized.");
        }
        NextUser.getNotificationsManager().submitRegistrationToken(token);
    }
}
