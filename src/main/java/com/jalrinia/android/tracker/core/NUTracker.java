/*
 * Queues event lists for posting to "/events" on one background thread. Posts therefore go out one
 * at a time in the order they were tracked, trackEvents returns at once, and the response of each
 * post is dropped.
 */
package com.jalrinia.android.tracker.core;

import com.jalrinia.android.tracker.core.rest.NURestClient;
import com.jalrinia.android.tracker.model.NUEvent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends events to the API, in order, off the calling thread.
 */
public final class NUTracker {

    /**
     * A single thread is what keeps the order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final NURestClient client;

    NUTracker(NURestClient client) {
        this.client = client;
    }

    public void trackEvent(NUEvent event) {
        trackEvents(Collections.singletonList(event));
    }

    public void trackEvents(List<NUEvent> events) {
        executor.execute(() -> client.post("/events", events));
    }
}
