package com.jalrinia.android.tracker.iam.model;

import java.io.Serializable;

/**
 * A text part of an in-app message.
 */
public class InAppMsgText implements Serializable {

    private String text;

    public String getText() {
        return text;
    }
}
