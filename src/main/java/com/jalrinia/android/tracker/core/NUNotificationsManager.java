package com.jalrinia.android.tracker.core;

import com.jalrinia.android.tracker.core.rest.NURestClient;
import com.jalrinia.android.tracker.core.rest.model.NUCommunicationResponse;

import java.util.Collections;

/**
 * Hands the push registration token to the API.
 */
public final class NUNotificationsManager {

    /**
     * Set by NextUser.initialize.
     */
    NURestClient client;

    public boolean initialized() {
        return client != null;
    }

    /**
     * Runs the call on the calling thread.
     */
    public NUCommunicationResponse submitRegistrationToken(String token) {
        return client.post("/tokens", Collections.singletonMap("token", token));
    }
}
