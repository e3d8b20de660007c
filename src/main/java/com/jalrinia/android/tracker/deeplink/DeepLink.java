package com.jalrinia.android.tracker.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalrinia.android.tracker.LinkOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A link to open, with its extras and how to open it.
 */
public final class DeepLink {

    public static Logger log = LoggerFactory.getLogger(DeepLink.class);

    public final Uri uri;
    public Bundle extras;
    public final boolean openInWebView;

    public DeepLink(Uri uri, int flags) {
        this.uri = uri;
        openInWebView = (flags & LinkOptions.OPEN_IN_WEBVIEW) != 0;
    }

    /**
     * ACTION_VIEW intent for the URI, carrying the extras when there are any.
     */
    public static Intent createIntent(Context context, Uri uri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
