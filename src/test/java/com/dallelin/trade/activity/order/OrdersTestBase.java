/*
 * Gives the order-related tests a bounded wait for text that a backend answer brings, built on the
 * clock and screen-text helpers of AppTestBase. shown is the substring test used by the wait and
 * by callers.
 */
package com.dallelin.trade.activity.order;

import com.dallelin.trade.AppTestBase;

/** The orders group's tests: waits for a text that an answer of the backend brings. */
public abstract class OrdersTestBase extends AppTestBase {

    /** Lets time pass until a text on screen holds the text (an answer may come after the screen has settled). */
    protected void waitForText(String text) {
        // Checks up to 20 times, 250 ms apart, for about 5 s in all, and stops as soon as the text
        // appears.
        for (int i = 0; i < 20 && !shown(text); i++) {
            waitFor(250);
        }
        // A final check after the loop lets text that arrives during the last wait still pass.
        // Otherwise the error lists every text on screen.
        if (!shown(text)) {
            throw new AssertionError("no \"" + text + "\" on " + texts());
        }
    }

    protected boolean shown(String text) {
        // Passes when any on-screen text contains the given text as a substring; it does not need
        // the whole text to match.
        return texts().stream().anyMatch(t -> t.contains(text));
    }
}
