/*
 * Sends a pickup confirmation built from three string fields. Each field is wrapped by
 * getJSONObject and appended in the order tOrderNum, deliveryMode, isEnn, and getUrl points at
 * SHOUHUO_QUERY.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 确认提货
 */
public class ConfirmGetRequest extends TradePostRequest {


    public void settOrderNum(String tOrderNum) {
        this.tOrderNum = tOrderNum;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setIsEnn(String isEnn) {
        this.isEnn = isEnn;
    }

    private String tOrderNum;

    private String deliveryMode;

    private String isEnn;

    public ConfirmGetRequest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * The fields are read at call time, so all three setters should run first. Any field left
     * unset is passed to getJSONObject as null.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {

        jsonArray.put(getJSONObject("tOrderNum",tOrderNum));

        jsonArray.put(getJSONObject("deliveryMode",deliveryMode));

        jsonArray.put(getJSONObject("isEnn",isEnn));

        return jsonArray;
    }


    @Override
    public String getUrl() {
        return TradeConstanceConfig.SHOUHUO_QUERY;
    }
}
