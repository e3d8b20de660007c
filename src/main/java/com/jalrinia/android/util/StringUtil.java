package com.jalrinia.android.util;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
