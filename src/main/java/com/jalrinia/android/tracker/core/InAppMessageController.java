package com.jalrinia.android.tracker.core;

import android.app.Activity;

import com.jalrinia.android.tracker.iam.model.InAppMessage;
import com.jalrinia.android.tracker.iam.view.InAppMessageFragment;
import com.jalrinia.android.tracker.iam.view.InAppMessageHolder;

/**
 * Shows in-app messages over an activity, one at a time.
 */
public final class InAppMessageController {

    /**
     * The message that InAppMessageFragment shows; null once it is dismissed.
     */
    public InAppMessageHolder currentMessage;

    public void show(Activity activity, InAppMessage message) {
        InAppMessageHolder holder = new InAppMessageHolder();
        holder.message = message;
        holder.isHtml = message.getBody().getContentHTML() != null;
        currentMessage = holder;
        InAppMessageFragment fragment = new InAppMessageFragment();
        fragment.listener = viewed -> currentMessage = null;
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
