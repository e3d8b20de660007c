/*
 * Drives the SDK end to end inside Robolectric. It initializes against the API address in the
 * "api" system property and reads an in-app message from the JSON file named by "message". It
 * shows that message over a bare activity, prints its texts and clicks its first footer button. It
 * then hands the Firebase service a data message and prints every notification posted. Each step
 * that queues work on the main looper is followed by idling it, so the next lookup sees the
 * result.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrinia.android.R;
import com.jalrinia.android.tracker.core.ComponentRegistry;
import com.jalrinia.android.tracker.core.InAppMessageController;
import com.jalrinia.android.tracker.core.NextUser;
import com.jalrinia.android.tracker.firebase.NUFirebaseMessagingService;
import com.jalrinia.android.tracker.iam.model.InAppMessage;
import com.jalrinia.android.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * An app's part, with Robolectric as the host: starts the SDK against -Dapi, shows the message of
 * -Dmessage, clicks its first footer button, then hands the push service a data message.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Registers a fresh tracker and controller in ComponentRegistry, so the controller lookup
        // below finds one.
        NextUser.initialize(RuntimeEnvironment.getApplication(), System.getProperty("api"));
        InAppMessage message = GsonUtils.deserializeJSONObject(
                new String(Files.readAllBytes(Paths.get(System.getProperty("message")))), InAppMessage.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ((InAppMessageController) ComponentRegistry.getInstance().get(InAppMessageController.class))
                .show(activity, message);
        // The fragment transaction is only committed here; without idling, findViewById finds no
        // message views and footer is null.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup footer = activity.findViewById(R.id.nextuser_iam_footer);
        for (int id : new int[] {R.id.nextuser_iam_header, R.id.nextuser_iam_title, R.id.nextuser_iam_content}) {
            System.out.println("Message shows: " + ((TextView) activity.findViewById(id)).getText());
        }
        // bind appends one button per footer entry in list order, so child 0 is the message's
        // first button.
        System.out.println("First button: " + ((TextView) footer.getChildAt(0)).getText());

        // A person reads for a moment: a message dismissed within 500 ms does not count as seen.
        Thread.sleep(600);
        footer.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started nothing, for example a deep link no activity handles, hence
        // the null check in the print.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("Click started: " + started + (started == null ? "" : " url=" + started.getStringExtra("url")));

        NUFirebaseMessagingService service = Robolectric.setupService(NUFirebaseMessagingService.class);
        // With both title and body present, the parser accepts the map and a notification with
        // those texts is posted.
        service.onMessageReceived(new RemoteMessage.Builder("example@fcm")
                .addData("title", "Your order shipped").addData("body", "It arrives on Friday.").build());
        // Lets the work the service queued on the main looper run before the notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("Notification: " + n.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        // The tracker sends off this thread: give it time before the JVM ends.
        Thread.sleep(1000);
    }
}
