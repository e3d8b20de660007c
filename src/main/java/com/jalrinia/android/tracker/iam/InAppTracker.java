/*
 * Attaches an in-app message's tracking parameters to named events and sends them to the NextUser
 * tracker. The parameters arrive as one comma-separated string, are split into a list once, and
 * are passed unchanged with every event that trackNamedEvent creates.
 */
package com.jalrinia.android.tracker.iam;

import com.jalrinia.android.tracker.core.NextUser;
import com.jalrinia.android.tracker.model.NUEvent;
import com.jalrinia.android.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public final class InAppTracker {

    private List<String> trackingParams;

    public InAppTracker() {
    }

    public InAppTracker(String trackingParams) {
        setTrackingParams(trackingParams);
    }

    public final void setTrackingParams(String trackingParams) {
        // An empty string keeps the previous list. Splitting does no trimming, so "a, b" gives "a"
        // and " b".
        if (!StringUtil.isEmpty(trackingParams)) {
            this.trackingParams = Arrays.asList(trackingParams.split(","));
        }
    }

    public final void trackNamedEvent(String eventName) {
        NextUser.getTracker().trackEvent(createEvent(eventName));
    }

    private NUEvent createEvent(String event) {
        return new NUEvent(event, trackingParams);
    }
}
