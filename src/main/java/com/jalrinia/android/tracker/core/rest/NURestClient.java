/*
 * Posts a Gson-serialized body with HttpURLConnection and always returns an
 * NUCommunicationResponse instead of throwing. A non-2xx status fills an error message and the
 * APIError parsed from the error body. Any exception becomes the error message, and every failure
 * is logged once at the end.
 */
package com.jalrinia.android.tracker.core.rest;

import com.google.gson.Gson;
import com.jalrinia.android.infrastructure.rest.retrofit.APIError;
import com.jalrinia.android.tracker.core.rest.model.NUCommunicationResponse;
import com.jalrinia.android.util.GsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON to the SDK's API.
 */
public final class NURestClient {

    private static Logger log = LoggerFactory.getLogger(NURestClient.class);

    private final String apiUrl;

    public NURestClient(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * Posts body as JSON to apiUrl + path. A 2xx status is a success; for another the answer's
     * JSON body becomes the APIError. A failure is logged.
     */
    public NUCommunicationResponse post(String path, Object body) {
        NUCommunicationResponse response = new NUCommunicationResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // Closing the output stream before getResponseCode finishes the body;
                // getResponseCode is what sends the request and waits for the answer.
                out.write(GsonUtils.serializeJSONObject(body).getBytes(StandardCharsets.UTF_8));
            }
            response.setHttpCode(connection.getResponseCode());
            // Integer division buckets the status: 204 / 100 is 2, a success; 400 / 100 is 4, a
            // failure.
            response.setSuccess(response.getHttpCode() / 100 == 2);
            if (!response.isSuccess()) {
                response.setErrorMsg("HTTP " + response.getHttpCode() + " for " + path);
                try (Reader in = new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8)) {
                    // A 400 with body {"message":"empty token"} yields an APIError whose
                    // getMessage is "empty token".
                    response.setApiError(new Gson().fromJson(in, APIError.class));
                }
            }
        } catch (Exception e) {
            // When reading the error body throws, this text replaces the "HTTP ..." message set
            // above.
            response.setErrorMsg(e.toString());
        }
        if (!response.isSuccess()) {
            log.error("Call failed: " + response.getErrorMessage());
        }
        return response;
    }
}
