/*
 * Turns a push data map into NUNotificationData, keeping title and body as given and rejecting a
 * map with nothing to show.
 */
package com.jalrinia.android.tracker.core;

import com.jalrinia.android.exception.NUUncheckedException;
import com.jalrinia.android.tracker.firebase.configuration.NUNotificationData;
import com.jalrinia.android.util.StringUtil;

import java.util.Map;

/**
 * Reads a push data message.
 */
public final class NotificationDataParser {

    private NotificationDataParser() {
    }

    /**
     * Takes "title" and "body". Throws NUUncheckedException when both are empty.
     */
    public static NUNotificationData parse(Map<String, String> data) {
        String title = data.get("title");
        String body = data.get("body");
        // For example {"other":"1"} gives two nulls and throws, while {"title":"Sale"} passes with
        // a null body.
        if (StringUtil.isEmpty(title) && StringUtil.isEmpty(body)) {
            throw new NUUncheckedException("Nothing to notify in " + data);
        }
        return new NUNotificationData(title, body);
    }
}
