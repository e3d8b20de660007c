package com.jalrinia.android.tracker.iam.view.layout.config;

import com.jalrinia.android.tracker.iam.model.InAppMsgLayoutType;

/**
 * Which layout shows a message.
 */
public final class LayoutConfig {

    public boolean isHtml;
    public InAppMsgLayoutType type;
}
