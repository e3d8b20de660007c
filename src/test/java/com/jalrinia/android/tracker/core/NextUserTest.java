/*
 * Checks, against a local ApiStub, that a tracked event reaches the API as JSON. It also checks
 * that a rejected token call returns a failed response carrying the parsed API error. setUp
 * initializes the SDK before each test, so the tracker and the notifications manager post to that
 * test's stub.
 */
package com.jalrinia.android.tracker.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalrinia.android.tracker.core.rest.model.NUCommunicationResponse;
import com.jalrinia.android.tracker.iam.InAppTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiStub;

@RunWith(RobolectricTestRunner.class)
public class NextUserTest {

    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        api = new ApiStub(0);
        NextUser.initialize(RuntimeEnvironment.getApplication(), api.url());
    }

    @Test
    public void trackedEventArrivesWithItsParamsSplitOnCommasUntrimmed() throws Exception {
        new InAppTracker("a, b").trackNamedEvent("opened");
        // "a, b" is split on the comma without trimming, giving "a" and " b".
        assertEquals("{\"name\":\"opened\",\"params\":[\"a\",\" b\"]}", api.await("opened"));
    }

    @Test
    public void invalidTokenGivesFailedResponseWithParsedApiError() {
        // submitRegistrationToken runs on this thread, so the response is ready without waiting;
        // the stub answers the empty token with 400 and a JSON message.
        NUCommunicationResponse response = NextUser.getNotificationsManager().submitRegistrationToken("");
        assertFalse(response.isSuccess());
        assertEquals(400, response.getHttpCode());
        assertEquals("empty token", response.getApiError().getMessage());
    }
}
