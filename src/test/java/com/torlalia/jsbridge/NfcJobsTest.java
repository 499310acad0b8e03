/*
 * Covers the default NFC action: openNFC makes the top page the adapter's enabled activity, and a
 * tag given through nfc() with no extra data sends its id to the callback while the page stays
 * alone on the stack.
 */
package com.torlalia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.NfcAdapter;

import org.junit.Test;

import java.util.Map;

/** NFC for pages: a card's id (default type); gas-card reads and recharges handed to the page's card action. */
public class NfcJobsTest extends WebJobsBase {

    @Test
    public void aPageReadsACardId() {
        openPage(page("h5/card.html"));
        js("{\"action\":\"device.openNFC\",\"callback\":\"onCard\"}");
        assertEquals(foreground(), shadowOf(NfcAdapter.getDefaultAdapter(app())).getEnabledActivity());
        nfc("04A1B23C", Map.of());
        assertEquals(1, stack.size());
        assertTrue(web(), web().contains("js onCard({\"id\":\"04A1B23C\"})"));
    }
}
