package com.jalrinia.android.util;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Tells local URIs from remote ones.
 */
public final class FileUtils {

    public static final List<String> REMOTE_SCHEMES = Arrays.asList("http", "https");

    private FileUtils() {
    }

    /**
     * True for file and content URIs.
     */
    public static boolean isLocalUri(Uri uri) {
        String scheme = uri.getScheme();
        return ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme);
    }
}
