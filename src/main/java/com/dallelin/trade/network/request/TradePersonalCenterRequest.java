/*
 * Loads personal-center data for one customer. The id set by the caller is sent as the only
 * customerId entry to TRADE_PERSONAL_CENTER_INFO, and the reply parses as
 * TradePersonalCenterResponse.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.TradePersonalCenterResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 交易模块个人中心请求
 */

public class TradePersonalCenterRequest extends TradePostRequest {

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public TradePersonalCenterRequest(String url, ICallback callback) {
        super(url, callback);
    }


    /**
     * The id comes from the field, not from UserManger, so the caller decides which customer to
     * load. An unset id is passed to getJSONObject as null.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {
        jsonArray.put(getJSONObject("customerId",customerId));
        return jsonArray;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.TRADE_PERSONAL_CENTER_INFO;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return TradePersonalCenterResponse.class;
    }
}
