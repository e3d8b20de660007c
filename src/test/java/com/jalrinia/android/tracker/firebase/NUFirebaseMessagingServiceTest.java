/*
 * Feeds NUFirebaseMessagingService data messages and new tokens, then checks what lands in the
 * NotificationManager and the API stub. notificationsAfter delivers one message, idles the main
 * looper so any queued work runs, and returns every notification posted so far. The token test
 * calls onNewToken before and after NextUser.initialize.
 */
package com.jalrinia.android.tracker.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrinia.android.exception.NUUncheckedException;
import com.jalrinia.android.tracker.core.NextUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.ApiStub;

/**
 * Runs in a JVM of its own (see the pom), so the SDK starts out not initialized.
 */
@RunWith(RobolectricTestRunner.class)
public class NUFirebaseMessagingServiceTest {

    /**
     * JUnit builds a new instance per test method, so each test gets a freshly created service.
     */
    private final NUFirebaseMessagingService service = Robolectric.setupService(NUFirebaseMessagingService.class);

    private List<Notification> notificationsAfter(RemoteMessage.Builder message) {
        service.onMessageReceived(message.build());
        // Without idling, work the service queued has not run and the list would be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
    }

    @Test
    public void dataMessageEndsInNotification() {
        List<Notification> posted = notificationsAfter(
                new RemoteMessage.Builder("x@fcm").addData("title", "Sale").addData("body", "Half off today"));
        // Exactly one: Robolectric resets shadow state between tests, so notifications from other
        // tests are not counted.
        assertEquals(1, posted.size());
        assertEquals("Sale", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half off today", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void payloadWithNothingToNotifyPostsNothing() {
        // No "title" or "body" means the parser rejects the map; the test expects no notification
        // and no exception out of onMessageReceived.
        assertTrue(notificationsAfter(new RemoteMessage.Builder("x@fcm").addData("other", "1")).isEmpty());
    }

    @Test
    public void newTokenThrowsBeforeInitializeAndArrivesAfter() throws Exception {
        // With no API client set, the token cannot be submitted and NUUncheckedException reaches
        // the caller.
        assertThrows(NUUncheckedException.class, () -> service.onNewToken("token-1"));
        ApiStub api = new ApiStub(0);
        NextUser.initialize(RuntimeEnvironment.getApplication(), api.url());
        service.onNewToken("token-1");
        // The body is the single-entry map built by submitRegistrationToken.
        assertEquals("{\"token\":\"token-1\"}", api.await("token-1"));
    }
}
