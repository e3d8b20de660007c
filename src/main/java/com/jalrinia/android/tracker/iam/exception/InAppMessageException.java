/*
 * Unchecked exception for in-app message failures, such as an unknown layout type.
 */
package com.jalrinia.android.tracker.iam.exception;

public final class InAppMessageException extends RuntimeException {

    public InAppMessageException() {
        this("");
    }

    public InAppMessageException(String message) {
        super(message);
    }

    public InAppMessageException(Throwable t) {
        super(t);
    }
}
