/*
 * Mutable result of a REST exchange that fulfils OperationResult: a success flag, an error
 * message, a parsed APIError and the HTTP status code, each set on its own through setters. The
 * no-argument constructor leaves success false, httpCode 0 and every reference null until a caller
 * fills them in.
 */
package com.jalrinia.android.tracker.core.rest.model;

import com.jalrinia.android.infrastructure.OperationResult;
import com.jalrinia.android.infrastructure.rest.retrofit.APIError;

public class NUCommunicationResponse implements OperationResult {

    protected boolean success;
    protected String errorMsg;
    protected APIError apiError;
    protected int httpCode;

    /**
     * @return the httpCode
     */
    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(final int pHttpCode) {
        httpCode = pHttpCode;
    }

    public NUCommunicationResponse() {
        super();
    }

    public NUCommunicationResponse(final boolean pSuccess) {
        super();
        success = pSuccess;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getErrorMessage() {
        return errorMsg;
    }

    public void setSuccess(final boolean pSuccess) {
        success = pSuccess;
    }

    public void setErrorMsg(final String pErrorMsg) {
        errorMsg = pErrorMsg;
    }

    /**
     * Returns the same field as getErrorMessage, so both accessors always agree.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public APIError getApiError() {
        return apiError;
    }

    public void setApiError(final APIError pApiError) {
        apiError = pApiError;
    }
}
