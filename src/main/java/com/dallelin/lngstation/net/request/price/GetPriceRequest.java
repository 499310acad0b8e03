/*
 * Today's-price request for the callback-based trade network layer. The station name is set first
 * and then read by getPostDate. The request goes to TradeConstanceConfig.GETTODAYPRICE and its
 * reply is parsed as GetPriceResponse.
 */
package com.dallelin.lngstation.net.request.price;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPriceRequest extends TradePostRequest {
    private String stationName;

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public GetPriceRequest(String tag, ICallback callback) {
        super(tag, callback);
    }

    @Override
    public JSONObject getPostDate() throws JSONException {
        // The name is nested inside a dataMap object, giving {"dataMap":{"stationName":"..."}}; a
        // null name leaves dataMap empty.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectMap = new JSONObject();
        jsonObjectMap.put("stationName", stationName);
        jsonObject.put("dataMap", jsonObjectMap);
        return jsonObject;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.GETTODAYPRICE;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return GetPriceResponse.class;
    }

    @Override
    public JSONArray getJSONArrayParmas(JSONArray array) throws JSONException {
        return null;
    }
}
