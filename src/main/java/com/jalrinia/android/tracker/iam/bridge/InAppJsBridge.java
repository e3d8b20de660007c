/*
 * Exposes trackEvent to JavaScript running in a WebView, so in-app message HTML can report events.
 * The JSON string is deserialized with Gson into NUEvent and passed to the NextUser tracker. Empty
 * input, and any parse or tracking failure, are logged at debug level and otherwise ignored.
 */
package com.jalrinia.android.tracker.iam.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jalrinia.android.tracker.core.NextUser;
import com.jalrinia.android.tracker.model.NUEvent;
import com.jalrinia.android.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InAppJsBridge {

    private static Logger log = LoggerFactory.getLogger(InAppJsBridge.class);
    private Context context;
    private Gson gson;

    public InAppJsBridge(Context context) {
        this.context = context;
        gson = new Gson();
    }

    /**
     * The annotation is what makes this method callable from page script.
     */
    @JavascriptInterface
    public void trackEvent(String jsonEvent) {
        if (StringUtil.isEmpty(jsonEvent)) {
            log.debug("Empty event json received.");
            return;
        }
        try {
            NextUser.getTracker().trackEvent(gson.fromJson(jsonEvent, NUEvent.class));
        } catch (Exception e) {
            log.debug("Could not track event:", e);
        }
    }
}
