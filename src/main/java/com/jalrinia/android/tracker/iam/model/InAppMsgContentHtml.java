package com.jalrinia.android.tracker.iam.model;

import java.io.Serializable;

/**
 * Address of the page that an HTML in-app message shows.
 */
public class InAppMsgContentHtml implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
