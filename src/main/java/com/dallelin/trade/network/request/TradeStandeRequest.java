/*
 * Fetches standard codes for a given version. The version string is the only parameter, it is sent
 * to STANDARDCODES, and the reply parses as TradeStandeResponse.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.TradeStandeResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 交易模块创建协议请求
 */

public class TradeStandeRequest extends TradePostRequest {

    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public TradeStandeRequest(String url, ICallback callback) {
        super(url, callback);
    }


    /**
     * Only version is sent. If it was never set, null is passed to getJSONObject.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {

        jsonArray.put(getJSONObject("version",version));

        return jsonArray;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.STANDARDCODES;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return TradeStandeResponse.class;
    }
}
