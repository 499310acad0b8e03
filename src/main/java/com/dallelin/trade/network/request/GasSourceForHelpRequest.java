/*
 * Requests one page of gas-source help entries filtered by source name. The caller sets the start
 * index, page length and name, and each one is appended as its own single-key JSON object. Replies
 * from GETSOURCEFORHELP parse as SourceForHelpResponse.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.SourceForHelpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取气源帮扶的
 */
public class GasSourceForHelpRequest extends TradePostRequest {

    private String beginNumber;

    private String pageLength;

    private String sourceName;

    public void setBeginNumber(String beginNumber) {
        this.beginNumber = beginNumber;
    }

    public void setPageLength(String pageLength) {
        this.pageLength = pageLength;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }




    public GasSourceForHelpRequest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * Builds the objects by hand. Android's org.json put removes the key when the value is null,
     * so an unset field becomes an empty object rather than a missing entry. For example,
     * beginNumber "0", pageLength "10" and no sourceName give
     * [{"beginNumber":"0"},{"pageLength":"10"},{}].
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
        obj2.put("sourceName",sourceName);
        jsonArray.put(obj2);

        return jsonArray;
    }


    @Override
    public String getUrl() {
        return TradeConstanceConfig.GETSOURCEFORHELP;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return SourceForHelpResponse.class;
    }
}
