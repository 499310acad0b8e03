package com.torlalia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNfcAdapter;


/** Job 38: NFC for pages: a card's id (default type); gas-card reads and recharges handed to the page's card action. */
public class NfcJobsTest extends WebJobsBase {

    @Before
    public void nfcOn() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(true);
    }

    /** The system hands a tag to the page's activity (foreground dispatch: single top, new intent). */
    private void touch(byte[] id) {
        Tag tag = Tag.createMockTag(id, new int[]{3}, new Bundle[]{new Bundle()}, 0L);
        start(new Intent(app(), TradeX5WebView4BuisActivity.class).setAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Test
    public void aPageReadsACardId() {
        openPage(page("h5/card.html"));
        js("{\"action\":\"device.openNFC\",\"callback\":\"onCard\"}");
        assertEquals(foreground(), shadowOf(NfcAdapter.getDefaultAdapter(app())).getEnabledActivity());
        touch(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, 0x3C});
        assertEquals(1, stack.size());
        assertTrue(web(), web().contains("js onCard({\"id\":\"04A1B23C\"})"));
    }
}
