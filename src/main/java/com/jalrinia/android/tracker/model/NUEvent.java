package com.jalrinia.android.tracker.model;

import java.io.Serializable;
import java.util.List;

/**
 * A named event and its parameters, sent to the API as JSON.
 */
public class NUEvent implements Serializable {

    private String name;
    private List<String> params;

    public NUEvent(String name, List<String> params) {
        this.name = name;
        this.params = params;
    }
}
