/*
 * Base for POST requests whose body is the parameter array a subclass fills, wrapped under an
 * "arguments" key. Each request is sent with the current user's token, and BaseResult is declared
 * as the response type. Sending goes through RequestDispatch by one of two paths, differing in
 * which thread runs the callback.
 */
package com.dallelin.trade.network;

import com.li.network.http.ICallback;
import com.li.network.http.RequestDispatch;
import com.li.network.http.base.BasePostReq;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.base.RequestMark;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TradePostRequest extends BasePostReq {

    public TradePostRequest(String interfaceName, ICallback callback) {
        // The interface name fills both arguments of the RequestMark.
        this(new RequestMark(interfaceName, interfaceName), callback);
    }

    public TradePostRequest(RequestMark requestMark, ICallback callback) {
        super(requestMark, callback);
    }

    /**
     * Receives an empty array, which the subclass fills and returns. Returning null leaves out the
     * "arguments" key, so the body becomes {}.
     */
    public abstract JSONArray getJSONArrayParmas(JSONArray array) throws JSONException;

    @Override
    public JSONObject getPostDate() throws JSONException {
        JSONObject obj = new JSONObject();
        // For example, a subclass that adds the pair ("id","7") through addFactorInArray produces
        // a body of {"arguments":[entry]}, where the entry is built by getJSONObject.
        JSONArray jsonArray = this.getJSONArrayParmas(new JSONArray());
        if (jsonArray != null) {
            obj.put("arguments", jsonArray);
        }

        return obj;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return BaseResult.class;
    }

    @Override
    public HttpConfig getHttpConfig() {
        TradeHttpConfig httpConfig = new TradeHttpConfig();
        httpConfig.setToken(UserManger.getInstance().getToken());
        return httpConfig;
    }

    /**
     * Adds the pair only when both name and value are non-empty according to
     * StringUtil.isNotEmpty. For example, ("id","") adds nothing, and the array is returned either
     * way so calls can be chained.
     */
    public JSONArray addFactorInArray(JSONArray array, String name, String value) {
        if (StringUtil.isNotEmpty(name) && StringUtil.isNotEmpty(value)) {
            array.put(this.getJSONObject(name, value));
        }
        return array;
    }

    /**
     *
     * 回调在ui线程
     */
    public void requestUIcallBack() {
        RequestDispatch.getInstance().httpRequest(this);
    }

    /**
     * 回调线程
     */
    public void requestNotUICallBack(){
        // Uses httpRequestNoHandle rather than the httpRequest path of requestUIcallBack.
        RequestDispatch.getInstance().httpRequestNoHandle(this);
    }
}
