/*
 * Serializable model of one in-app message: layout type, body, interaction settings, dismissal
 * behaviour, display limit, colours, position and a storage identifier. Identity rests on the
 * numeric id alone: equals compares only ids and hashCode is constant, so two messages with the
 * same id count as equal in collections. copy builds a new instance with a freshly copied body,
 * shares the other object references and leaves storageIdentifier unset.
 */
package com.jalrinia.android.tracker.iam.model;

import java.io.Serializable;

public class InAppMessage implements Serializable {

    private int id;
    private InAppMsgLayoutType type;
    private InAppMsgBody body;
    private InAppMsgInteractions interactions;
    private boolean autoDismiss;
    /**
     * Read by InAppMessageFragment only when autoDismiss is true; there a value of 0 is replaced
     * by 3000 before the timer starts.
     */
    private int dismissTimeout;
    private int displayLimit; // number of times this message can be displayed
    private String backgroundColor;
    private String dismissColor;
    private boolean showDismiss;
    private InAppMsgAlign position;
    private boolean floatingButtons;

    /**
     * Kept out of equals, toString and copy.
     */
    private String storageIdentifier;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public InAppMsgLayoutType getType() {
        return type;
    }

    public void setType(InAppMsgLayoutType type) {
        this.type = type;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public int getDismissTimeout() {
        return dismissTimeout;
    }

    public void setDismissTimeout(int dismissTimeout) {
        this.dismissTimeout = dismissTimeout;
    }

    public boolean isFloatingButtons() {
        return floatingButtons;
    }

    public void setFloatingButtons(boolean floatingButtons) {
        this.floatingButtons = floatingButtons;
    }

    public InAppMsgBody getBody() {
        return body;
    }

    public void setBody(InAppMsgBody body) {
        this.body = body;
    }

    public int getDisplayLimit() {
        return displayLimit;
    }

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    public String getDismissColor() {
        return dismissColor;
    }

    public void setDismissColor(String dismissColor) {
        this.dismissColor = dismissColor;
    }

    public boolean isShowDismiss() {
        return showDismiss;
    }

    public void setShowDismiss(boolean showDismiss) {
        this.showDismiss = showDismiss;
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof InAppMessage)) {
            return false;
        }
        InAppMessage other = (InAppMessage) obj;
        // Only ids are compared, so messages with different bodies, types or colours are still
        // equal when their ids match.
        if (this.id == other.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant stays consistent with the id-only equals for any id, but hash sets and maps
        // then put every message in the same bucket.
        return 0;
    }

    @Override
    public String toString() {
        // storageIdentifier is left out of this string.
        return "InAppMessage{" +
                "id=" + id +
                ", type=" + type +
                ", body=" + body +
                ", interactions=" + interactions +
                ", autoDismiss=" + autoDismiss +
                ", dismissTimeout=" + dismissTimeout +
                ", displayLimit=" + displayLimit +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", dismissColor='" + dismissColor + '\'' +
                ", showDismiss=" + showDismiss +
                ", position=" + position +
                ", floatingButtons=" + floatingButtons +
                '}';
    }

    public InAppMsgInteractions getInteractions() {
        return interactions;
    }

    public void setInteractions(InAppMsgInteractions interactions) {
        this.interactions = interactions;
    }

    public InAppMsgAlign getPosition() {
        return position;
    }

    public void setPosition(InAppMsgAlign position) {
        this.position = position;
    }

    public InAppMessage copy() {
        InAppMessage inAppMessage = new InAppMessage();
        inAppMessage.setId(id);
        inAppMessage.setType(type);
        // body.copy is called without a check, so copying a message whose body is null throws
        // NullPointerException.
        inAppMessage.setBody(body.copy());
        // interactions and the remaining reference fields are shared with the original, not
        // duplicated.
        inAppMessage.setInteractions(interactions);
        inAppMessage.setAutoDismiss(autoDismiss);
        inAppMessage.setDismissTimeout(dismissTimeout);
        inAppMessage.setDisplayLimit(displayLimit);
        inAppMessage.setBackgroundColor(backgroundColor);
        inAppMessage.setDismissColor(dismissColor);
        inAppMessage.setShowDismiss(showDismiss);
        inAppMessage.setPosition(position);
        inAppMessage.setFloatingButtons(floatingButtons);
        // storageIdentifier is not carried over, so the copy's value is null.
        return inAppMessage;
    }

    public String getStorageIdentifier() {
        return storageIdentifier;
    }

    public void setStorageIdentifier(String storageIdentifier) {
        this.storageIdentifier = storageIdentifier;
    }
}
