package com.dallelin.hyn.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.IntentFilter;
import android.nfc.NfcAdapter;

import com.torlalia.jsbridge.WebJobsBase;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * A page reads and recharges a gas card (hyn.nfcread / hyn.nfcwrite) through HynNFCAction:
 * channels 1/2 through RechargeApi, channel 3 through EnnNfcTools. The card and recharge servers
 * are the backend stand-in (nfc.json); the card answers APDUs from the test's table.
 */
public class GasCardJobTest extends WebJobsBase {

    /** The gas card's answers to each APDU. */
    private final Map<String, String> apdus = new HashMap<>();

    /** A logged-in user opens the gas-card page, which opens NFC of type "hyn"; then the card touches the phone. */
    private void openPageAndTouchCard() {
        logIn();
        openPage(page("h5/hyn/recharge.html"));
        js("{\"action\":\"device.openNFC\",\"callback\":\"cb\",\"params\":{\"nfcType\":\"hyn\",\"callBack\":\"onNfc\"}}");
        assertTrue(web(), web().contains("js onNfc({\"code\":1,\"errMsg\":\"设备支持NFC\"})"));
        // The system hands a tag without NDEF data to the page's foreground dispatch by its TAG filter.
        IntentFilter[] filters = shadowOf(NfcAdapter.getDefaultAdapter(app())).getFilters();
        assertEquals(NfcAdapter.ACTION_TAG_DISCOVERED, filters[filters.length - 1].getAction(0));
        nfc("04112233", apdus);
        assertTrue(web(), web().contains("js onNfc({\"code\":0,\"result\":{\"status\":\"present\"}})"));
    }

    /** The card action answers from its own thread: waits (at most 5 s) for the page's callback. */
    private void answered(String call) {
        for (int i = 0; i < 20 && !web().contains(call); i++) {
            waitFor(250);
        }
    }

    private static boolean sent(String path, String text) {
        return backend.journal().stream().anyMatch(l -> l.contains(path) && l.contains(text));
    }

    @Test
    public void aPageReadsAndRechargesAGasCard() {
        apdus.put("00A4040008A000000003869807", "9000");
        apdus.put("805C000204", "000005F09000");
        apdus.put("805000020B0100000064112233445566", "000005F0001A0100AABBCCDD112233449000");
        apdus.put("805200000B20261214023000A1B2C3D4", "E5F6A7B89000");
        openPageAndTouchCard();

        js("{\"action\":\"hyn.nfcread\",\"callback\":\"onRead\",\"params\":{\"g_channel\":1,\"g_uid\":\"U0001\",\"readReqJSONStr\":\"{}\"}}");
        answered("onRead(");
        assertTrue(web(), web().contains("js onRead({\"code\":0,\"result\":{\"cardNo\":\"8860001234\",\"balance\":1520}})"));
        // The card's answers to the server's commands go back in the session's next round.
        assertTrue(backend.journal().toString(), sent("crmgas/recharge/getCardInfo", "9000|000005F09000|"));

        js("{\"action\":\"hyn.nfcwrite\",\"callback\":\"onWrite\",\"params\":{\"g_channel\":1,\"g_uid\":\"U0001\",\"g_charge_order_id\":\"O-100\",\"g_charge_token\":\"T-100\",\"loadReqJSONStr\":\"{\\\"amount\\\":100}\"}}");
        answered("onWrite(");
        assertTrue(web(), web().contains("js onWrite({\"code\":0,\"result\":{\"cardNo\":\"8860001234\",\"balance\":1620}})"));
        assertTrue(backend.journal().toString(), sent("crmgas/recharge/creditForLoad", "orderid=O-100"));
        assertTrue(backend.journal().toString(), sent("crmgas/recharge/creditForLoad", "|E5F6A7B89000|"));
    }

    @Test
    public void aCardThatRefusesTheEnnToolsIsReportedToThePage() {
        openPageAndTouchCard();
        int calls = backend.journal().size();
        js("{\"action\":\"hyn.nfcread\",\"callback\":\"onXf\",\"params\":{\"g_channel\":3,\"readReqJSONStr\":\"{\\\"companyCode\\\":\\\"C1\\\",\\\"cardVersion\\\":\\\"1\\\"}\"}}");
        answered("onXf(");
        // EnnNfcTools selects the card's DF01 first; the card refuses (6D00): no server call, the page gets the error.
        assertTrue(Card.SENT.toString(), Card.SENT.contains("00A4000002DF01"));
        assertTrue(web(), web().contains("js onXf({\"code\":-1,\"errMsg\":\"建立连接异常\"})"));
        assertEquals(calls, backend.journal().size());
    }

    @Test
    public void aChannel3RechargeOnANewConnectionKeepsItsCompany() {
        apdus.putAll(Map.of("00A4000002DF01", "9000", "00B0830010", "112233449000", "0084000010", "556677889000",
                "00820003100A0B", "9000", "008A000021", "A19000", "008B0000200C10", "EE9000"));
        openPageAndTouchCard();
        js("{\"action\":\"hyn.nfcwrite\",\"callback\":\"onXw\",\"params\":{\"g_channel\":3,\"loadReqJSONStr\":\"{\\\"gas\\\":50,\\\"requestId\\\":\\\"R1\\\",\\\"companyCode\\\":\\\"C1\\\",\\\"cardVersion\\\":\\\"1\\\",\\\"isRegion\\\":0}\"}}");
        answered("onXw(");
        // The handshake's token request carries the write's company.
        assertTrue(backend.journal().toString(), sent("/getToken", "\"companyCode\":\"C1\""));
    }

    @Test
    public void aChannel3RechargeWithCardInfoBeforeAnyReadGoesToTheCard() {
        openPageAndTouchCard();
        js("{\"action\":\"hyn.nfcwrite\",\"callback\":\"onXw\",\"params\":{\"g_channel\":3,\"loadReqJSONStr\":\"{\\\"gas\\\":50,\\\"requestId\\\":\\\"R1\\\",\\\"companyCode\\\":\\\"C1\\\",\\\"cardVersion\\\":\\\"1\\\",\\\"isRegion\\\":0,\\\"cardInfo\\\":{\\\"cardId\\\":\\\"K1\\\"}}\"}}");
        answered("onXw(");
        // The write goes to the card (which refuses it here), not back as a format error.
        assertTrue(Card.SENT.toString(), Card.SENT.contains("00A4000002DF01"));
    }
}
