package com.jalrinia.android.tracker.iam.view.util;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Gives the view layout params that fill its parent's width and height, or wrap its content.
     */
    public static void prepareView(View view, boolean fillWidth, boolean fillHeight) {
        view.setLayoutParams(new LayoutParams(fillWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                fillHeight ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
    }
}
