/*
 * Click actions an in-app message element can carry, each tied to a lowercase string value.
 * getEnum maps a string back while ignoring case: "URL" and "url" both give URL, while null or an
 * unmatched value throws IllegalArgumentException.
 */
package com.jalrinia.android.tracker.iam.model;

import com.jalrinia.android.tracker.ValuedEnum;

public enum InAppMsgAction implements ValuedEnum<String> {

    DISMISS("dismiss"),
    URL("url"),
    DEEP_LINK("deep_link");

    private final String value;

    InAppMsgAction(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return value;
    }

    public static InAppMsgAction getEnum(String value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        for (InAppMsgAction v : values()) {
            if (value.equalsIgnoreCase(v.getValue())) {
                return v;
            }
        }
        throw new IllegalArgumentException();
    }
}
