/*
 * Fill-history request for the callback-based network layer. The setters store the operator id and
 * an optional keyword, and getPostDate turns them into the POST body. The request goes to
 * TransportNetConfig.FillGasHistory and its reply is parsed as GetFillGasListResponse.
 */
package com.dallelin.lngstation.net.request.fillgasList;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.lngstation.net.TransportNetConfig;
import com.dallelin.lngstation.net.TransportPostReqeust;
import com.dallelin.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFillGasListRequest extends TransportPostReqeust {

    private String gasOperUserId;  //气站操作者id

    private String keywords;

    public void setGasOperUserId(String gasOperUserId) {
        this.gasOperUserId = gasOperUserId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public GetFillGasListRequest(String tag, ICallback callback) {
        super(tag, callback);

    }

    @Override
    public JSONObject getPostDate() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("gasOperUserId", gasOperUserId);
        // The keyword is sent under the key truckNo and only when it is non-empty; "" or null
        // leaves just gasOperUserId in the body.
        if (StringUtil.isNotEmpty(keywords)) {
            object.put("truckNo", keywords);
        }
        return object;
    }

    @Override
    public String getUrl() {
        return TransportNetConfig.FillGasHistory;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return GetFillGasListResponse.class;
    }
}
