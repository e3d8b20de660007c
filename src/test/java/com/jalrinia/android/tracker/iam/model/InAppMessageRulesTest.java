/*
 * Pins two model rules: how InAppMsgAction.getEnum matches wire values, and how InAppMessage
 * copies and compares.
 */
package com.jalrinia.android.tracker.iam.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;

public class InAppMessageRulesTest {

    @Test
    public void getEnumIgnoresCaseAndRejectsUnknownValues() {
        // Matching ignores case, so "Deep_Link" resolves to DEEP_LINK.
        assertEquals(InAppMsgAction.DEEP_LINK, InAppMsgAction.getEnum("Deep_Link"));
        assertThrows(IllegalArgumentException.class, () -> InAppMsgAction.getEnum("open"));
        // Null is rejected with the same IllegalArgumentException rather than a
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> InAppMsgAction.getEnum(null));
    }

    @Test
    public void copySharesFooterAndEqualityIsById() {
        InAppMessage message = new InAppMessage();
        message.setId(3);
        message.setBody(new InAppMsgBody());
        message.getBody().setFooter(new ArrayList<>());
        // The copy gets a body object of its own, but that body still points to the original
        // footer list.
        InAppMessage copy = message.copy();
        assertNotSame(message.getBody(), copy.getBody());
        assertSame(message.getBody().getFooter(), copy.getBody().getFooter());
        copy.setBackgroundColor("#000000");
        // Equality looks at the id only: a different background color still compares equal, while
        // a different id does not.
        assertEquals(message, copy);
        copy.setId(4);
        assertNotEquals(message, copy);
    }
}
