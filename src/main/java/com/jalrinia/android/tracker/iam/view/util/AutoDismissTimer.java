package com.jalrinia.android.tracker.iam.view.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls back once after a delay, on the main looper.
 */
public final class AutoDismissTimer {

    public void start(Callback callback, int millis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback::onTimeout, millis);
    }

    public interface Callback {

        void onTimeout();
    }
}
