package com.jalrinia.android.tracker.iam.view;

import com.jalrinia.android.tracker.iam.model.InAppMessage;
import com.jalrinia.android.tracker.iam.view.layout.InAppMessageLayout;

/**
 * A message to show, with what its layout reports to.
 */
public final class InAppMessageHolder {

    public InAppMessage message;
    /**
     * True when the body has contentHTML.
     */
    public boolean isHtml;
    public InAppMessageLayout.InteractionListener interactionListener;
}
