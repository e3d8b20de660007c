package com.jalrinia.android.tracker.iam.model;

/**
 * Where an in-app message stands on the screen.
 */
public enum InAppMsgAlign {
    TOP, CENTER, BOTTOM
}
