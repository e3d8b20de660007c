package com.jalrinia.android.tracker.iam.model;

import java.io.Serializable;

/**
 * Tracking of an in-app message: its params, comma-separated, go with each event.
 */
public class InAppMsgInteractions implements Serializable {

    private String nuTrackingParams;

    public String getNuTrackingParams() {
        return nuTrackingParams;
    }
}
