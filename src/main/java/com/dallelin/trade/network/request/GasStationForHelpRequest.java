/*
 * Requests one page of gas-station help entries filtered by station name. The caller sets the
 * start index, page length and name, and each one is appended as its own single-key JSON object.
 * Replies from GETSTATIONFORHELP parse as StationForHelpResponse.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.StationForHelpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取加气站帮扶的
 */
public class GasStationForHelpRequest extends TradePostRequest {

    private String beginNumber;

    private String pageLength;

    private String stationName;

    public void setBeginNumber(String beginNumber) {
        this.beginNumber = beginNumber;
    }

    public void setPageLength(String pageLength) {
        this.pageLength = pageLength;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }




    public GasStationForHelpRequest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * Builds the objects by hand. A null value makes org.json drop the key, so an unset field
     * leaves an empty object in its slot. For example, beginNumber "0", pageLength "20" and no
     * stationName give [{"beginNumber":"0"},{"pageLength":"20"},{}].
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {

        JSONObject obj = new JSONObject();
        obj.put("beginNumber",beginNumber);
        jsonArray.put(obj);

        JSONObject obj1 = new JSONObject();
        obj1.put("pageLength",pageLength);
        jsonArray.put(obj1);

        JSONObject obj2 = new JSONObject();
        obj2.put("stationName",stationName);
        jsonArray.put(obj2);

        return jsonArray;
    }


    @Override
    public String getUrl() {
        return TradeConstanceConfig.GETSTATIONFORHELP;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return StationForHelpResponse.class;
    }
}
