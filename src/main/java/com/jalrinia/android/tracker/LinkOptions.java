package com.jalrinia.android.tracker;

/**
 * Flags for opening a link.
 */
public final class LinkOptions {

    /**
     * Open http and https links in NextUserWebViewActivity rather than in another app.
     */
    public static final int OPEN_IN_WEBVIEW = 1;

    public static final int DEFAULT_FLAGS = OPEN_IN_WEBVIEW;

    private LinkOptions() {
    }
}
