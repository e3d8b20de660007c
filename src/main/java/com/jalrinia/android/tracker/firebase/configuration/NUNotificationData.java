/*
 * Holds a push notification's title and body; either may be null, since the parser only rejects
 * both being empty.
 */
package com.jalrinia.android.tracker.firebase.configuration;

/**
 * What a push notification shows.
 */
public class NUNotificationData {

    private String title;
    private String body;

    public NUNotificationData(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
