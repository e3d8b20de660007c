package com.jalrinia.android.tracker.core;

import android.content.Context;

import com.jalrinia.android.tracker.core.rest.NURestClient;

/**
 * Entry point of the SDK. An app calls initialize once with its API address, then reaches the
 * SDK's parts from here.
 */
public final class NextUser {

    private static final NUNotificationsManager notificationsManager = new NUNotificationsManager();

    private NextUser() {
    }

    /**
     * Creates the SDK's parts against the API at apiUrl; the tracker and the in-app message
     * controller are found through ComponentRegistry.
     */
    public static void initialize(Context context, String apiUrl) {
        NURestClient client = new NURestClient(apiUrl);
        notificationsManager.client = client;
        ComponentRegistry registry = ComponentRegistry.getInstance();
        registry.register(NUTracker.class, new NUTracker(client));
        registry.register(InAppMessageController.class, new InAppMessageController());
    }

    /**
     * Null before initialize.
     */
    public static NUTracker getTracker() {
        return (NUTracker) ComponentRegistry.getInstance().get(NUTracker.class);
    }

    /**
     * Also before initialize, where initialized() tells that it is not.
     */
    public static NUNotificationsManager getNotificationsManager() {
        return notificationsManager;
    }
}
