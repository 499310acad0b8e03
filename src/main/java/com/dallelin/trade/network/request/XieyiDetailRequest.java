/*
 * Requests the details of one agreement from the GETXIEYIDETAIL endpoint, identified by the
 * agreeId set before sending, and names XieyiDetailResponse as the class for the reply.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.XieyiDetailResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XieyiDetailRequest extends TradePostRequest {
    private String agreeId;
    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public XieyiDetailRequest(String url, ICallback callback) {
        super(url, callback);
    }

    @Override
    public JSONArray getJSONArrayParmas(JSONArray arr) throws JSONException {
        // Adds a single {"agreeId": ...} object; org.json drops a key put with a null value, so an
        // unset id yields an empty object.
        arr.put(new JSONObject().put("agreeId",this.agreeId));
        return arr;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.GETXIEYIDETAIL;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return XieyiDetailResponse.class;
    }
}
