/*
 * Shows the message from example/message.json through InAppMessageController over a bare activity.
 * It checks what the fragment renders, starts, tracks and removes, reading every tracked event
 * back from a local ApiStub. setUp gives each test a fresh SDK, message and activity, and show
 * idles the main looper so the fragment is attached and bound before any check. Button clicks wait
 * in real time, while auto-dismiss is driven by Robolectric's looper clock.
 */
package com.jalrinia.android.tracker.iam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrinia.android.R;
import com.jalrinia.android.tracker.core.ComponentRegistry;
import com.jalrinia.android.tracker.core.InAppMessageController;
import com.jalrinia.android.tracker.core.NextUser;
import com.jalrinia.android.tracker.iam.bridge.InAppJsBridge;
import com.jalrinia.android.tracker.iam.model.InAppMessage;
import com.jalrinia.android.tracker.iam.model.InAppMsgContentHtml;
import com.jalrinia.android.tracker.model.NUEvent;
import com.jalrinia.android.util.GsonUtils;
import com.jalrinia.android.webview.NextUserWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubs.ApiStub;

@RunWith(RobolectricTestRunner.class)
public class InAppMessageFragmentTest {

    private ApiStub api;
    private InAppMessage message;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        api = new ApiStub(0);
        NextUser.initialize(RuntimeEnvironment.getApplication(), api.url());
        // The path is relative to the working directory, so tests must run from the project root.
        message = GsonUtils.deserializeJSONObject(
                new String(Files.readAllBytes(Paths.get("example/message.json"))), InAppMessage.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private InAppMessageFragment show() {
        ((InAppMessageController) ComponentRegistry.getInstance().get(InAppMessageController.class))
                .show(activity, message);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment();
    }

    private InAppMessageFragment fragment() {
        // Looks the fragment up by its container; null once the fragment has removed itself.
        return (InAppMessageFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks once the message has been up past the fragment's 500 ms, which it reads off the real clock. */
    private void clickFooterButton(int index) throws InterruptedException {
        Thread.sleep(600);
        ((ViewGroup) activity.findViewById(R.id.nextuser_iam_footer)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void modalShowsItsTextsAndButtonsAndTracksDisplayed() throws Exception {
        show();
        assertEquals("New for spring", text(R.id.nextuser_iam_header));
        assertEquals("Twice the points", text(R.id.nextuser_iam_title));
        assertEquals("Every order this week earns double points.", text(R.id.nextuser_iam_content));
        ViewGroup footer = activity.findViewById(R.id.nextuser_iam_footer);
        assertEquals(2, footer.getChildCount());
        assertEquals("See offers", ((TextView) footer.getChildAt(0)).getText().toString());
        // Showing alone sends "_displayed"; await returns the posted body that contains the name,
        // here with the message's tracking params split into a list.
        assertEquals("{\"name\":\"_displayed\",\"params\":[\"spring_sale\",\"variant_b\"]}", api.await("_displayed"));
    }

    @Test
    public void urlButtonOpensWebViewActivityTracksAndDismisses() throws Exception {
        show();
        clickFooterButton(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The first button is a URL action, expected to open in NextUserWebViewActivity with the
        // address in its "url" extra.
        assertEquals(NextUserWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://shop.example/offers", started.getStringExtra("url"));
        // One click posts the button's own event as well as "_dismissed" and "_clicked".
        assertNotNull(api.await("offers_opened"));
        assertNotNull(api.await("_dismissed"));
        assertNotNull(api.await("_clicked"));
        assertNull(fragment());
    }

    @Test
    public void unhandledDeepLinkStillTracksAndDismisses() throws Exception {
        show();
        clickFooterButton(1);
        // Nothing handles the second button's deep link, so nothing is started, yet the click is
        // still tracked and the fragment still leaves.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(api.await("later_chosen"));
        assertNotNull(api.await("_clicked"));
        assertNull(fragment());
    }

    @Test
    public void autoDismissWithTimeoutZeroTakes3000Millis() {
        message.setAutoDismiss(true);
        show();
        // Still shown at 2500 ms and gone by 3500 ms, which brackets the 3000 ms used when the
        // timeout is zero; idleFor advances the looper clock without sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNotNull(fragment());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(fragment());
    }

    @Test
    public void dismissWithin500MillisIsNotViewedAndTracksNothing() throws Exception {
        Boolean[] viewed = new Boolean[1];
        // This replaces the listener the controller set, so viewed records the value the fragment
        // passes on dismissal.
        show().listener = v -> viewed[0] = v;
        // Clicked at once, well under 500 ms after showing.
        activity.findViewById(R.id.nextuser_iam_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, viewed[0]);
        assertNull(fragment());
        // Tracker events go out in order on one thread, so once this marker arrives, anything
        // queued before it has already been sent.
        NextUser.getTracker().trackEvent(new NUEvent("marker", null));
        api.await("marker");
        assertFalse(api.received.stream().anyMatch(o -> o.contains("_dismissed")));
    }

    @Test
    public void withoutCurrentMessageRemovesItself() {
        // setUp registered a new controller whose currentMessage is null, so the fragment finds
        // nothing to show and removes itself.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new InAppMessageFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment());
    }

    @Test
    public void htmlMessageLoadsItsAddressAndItsBridgeTracksPageEvents() throws Exception {
        // A non-null contentHTML makes the controller set isHtml, so bind loads the WebView
        // instead of the plain layout.
        message.getBody().setContentHTML(GsonUtils.deserializeJSONObject(
                "{\"url\":\"https://shop.example/page.html\"}", InAppMsgContentHtml.class));
        show();
        WebView webView = activity.findViewById(R.id.nextuser_iam_webview);
        assertEquals("https://shop.example/page.html", shadowOf(webView).getLastLoadedUrl());
        InAppJsBridge bridge = (InAppJsBridge) shadowOf(webView).getJavascriptInterface("NextUser");
        // An empty payload must neither throw nor track anything; only the valid event below is
        // awaited.
        bridge.trackEvent("");
        bridge.trackEvent("{\"name\":\"page_event\",\"params\":[\"x\"]}");
        assertEquals("{\"name\":\"page_event\",\"params\":[\"x\"]}", api.await("page_event"));
    }
}
