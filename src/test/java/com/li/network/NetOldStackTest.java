/*
 * Sends posts through the older request chain and turns each outcome into a short string. A
 * success gives "ok" plus the result count; a failure gives the inner code plus the message. One
 * test covers a normal reply, a server refusal, a body that is not the expected JSON, and an
 * unreachable address.
 */
package com.li.network;

import static org.junit.Assert.assertEquals;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.network.BaseResult;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;

import org.json.JSONArray;
import org.junit.Test;

/** The old stack (TradePostRequest -> RequestDispatch -> CommonRequest): replies, refusals, bad bodies, no connection. */
public class NetOldStackTest extends AppTestBase {

    /** Posts as the app's TradePostRequest subclasses do; the callback comes on the main thread. */
    private String post(String url) {
        // A one-element array lets the anonymous callback store its outcome, since a local
        // variable it uses must be effectively final.
        String[] out = new String[1];
        new TradePostRequest("infra", new ICallback() {
            @Override
            public void success(BaseRes res) {
                out[0] = "ok " + ((BaseResult) res).getResults().size();
            }

            @Override
            public void fail(FailMessageRes res) {
                out[0] = res.getInnCode() + " " + res.getMessage();
            }
        }) {
            @Override
            public JSONArray getJSONArrayParmas(JSONArray array) {
                // Adds the sourceName factor to the posted JSON array, as the app's subclasses add
                // their parameters.
                return addFactorInArray(array, "sourceName", "气源");
            }

            @Override
            public String getUrl() {
                return url;
            }
        }.requestUIcallBack();
        // Polls at most 40 × 100 ms, about 4 seconds, and stops as soon as a callback has written.
        // With no callback it returns null, and the caller's equality check then fails.
        for (int i = 0; i < 40 && out[0] == null; i++) {
            waitFor(100);
        }
        return out[0];
    }

    @Test
    public void repliesRefusalsBadBodiesAndNoConnection() {
        String base = TradeConstanceConfig.SERVERADDRS;
        assertEquals("ok 1", post(base + "infra/old/list"));
        assertEquals("100010 无权查看", post(base + "infra/old/refused"));
        // An HTML body fails with code 900001 and the entity-failure string.
        assertEquals("900001 " + app().getString(com.dallelin.http.R.string.HTTP_ENTITY_FAIL), post(base + "infra/old/html"));
        // Nothing listens on port 1 of the loopback address, so the connection fails with 900011.
        assertEquals("900011 " + app().getString(com.dallelin.http.R.string.HTTP_CONNECT_FAIL), post("http://127.0.0.1:1/infra/old/list"));
    }
}
