package com.jalrinia.android.tracker.iam.model;

/**
 * Layout of an in-app message.
 */
public enum InAppMsgLayoutType {
    SKINNY, MODAL, FULL
}
