package com.jalrinia.android.tracker.iam.model;

import com.jalrinia.android.tracker.model.NUEvent;

import java.io.Serializable;
import java.util.List;

/**
 * What a click does: its action, the action's value (a URL or deep link) and the events to track.
 */
public class InAppMsgClickConfiguration implements Serializable {

    private InAppMsgAction action;
    private String value;
    private List<NUEvent> trackEvents;

    public InAppMsgAction getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    public List<NUEvent> getTrackEvents() {
        return trackEvents;
    }
}
