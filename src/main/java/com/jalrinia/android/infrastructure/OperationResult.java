package com.jalrinia.android.infrastructure;

/**
 * Outcome of an operation: success, or an error message.
 */
public interface OperationResult {

    boolean isSuccess();

    String getErrorMessage();
}
