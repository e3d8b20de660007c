package com.jalrinia.android.exception;

/**
 * Unchecked error of the NextUser SDK, such as a call before it is initialized.
 */
public class NUUncheckedException extends RuntimeException {

    public NUUncheckedException(String message) {
        super(message);
    }
}
