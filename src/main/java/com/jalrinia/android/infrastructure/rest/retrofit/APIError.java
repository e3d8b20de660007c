package com.jalrinia.android.infrastructure.rest.retrofit;

/**
 * JSON body of the API's answer to a failed call.
 */
public class APIError {

    private String message;

    public String getMessage() {
        return message;
    }
}
