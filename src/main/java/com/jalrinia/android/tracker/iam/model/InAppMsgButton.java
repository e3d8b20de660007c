package com.jalrinia.android.tracker.iam.model;

/**
 * A footer button: its text and what a click does.
 */
public class InAppMsgButton extends InAppMsgText {

    private InAppMsgClickConfiguration click;

    public InAppMsgClickConfiguration getClick() {
        return click;
    }
}
