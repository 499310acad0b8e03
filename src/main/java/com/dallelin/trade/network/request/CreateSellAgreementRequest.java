/*
 * Posts a whole CreateSellAgreementBean as the request body. getPostDate serialises the bean with
 * fastjson and parses that text back into an org.json object, so the array hook is not used here
 * and returns null. Replies parse as CreateSellAgreementResponse, and the HTTP config carries the
 * current user token plus TradeStatusSateResponse as its state class.
 */
package com.dallelin.trade.network.request;

import com.alibaba.fastjson.JSON;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.base.StateRes;
import com.dallelin.trade.entity.xieyi.CreateSellAgreementBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradeHttpConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.TradeStatusSateResponse;
import com.dallelin.trade.network.response.CreateSellAgreementResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建卖协
 */
public class CreateSellAgreementRequest extends TradePostRequest {

    private CreateSellAgreementBean bean;

    public void setBean(CreateSellAgreementBean bean) {
        this.bean = bean;
    }

    public CreateSellAgreementRequest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * setBean must be called first. A null bean serialises to the text null, which is not a JSON
     * object, so the JSONObject constructor throws a JSONException.
     */
    @Override
    public JSONObject getPostDate() throws JSONException {
        return new JSONObject(JSON.toJSONString(bean));
    }

    /**
     * Returns null because this request builds its body in getPostDate instead of from array
     * parameters.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {
        return null;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.INSERTDIRECTMARKINFO;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return CreateSellAgreementResponse.class;
    }

    /**
     * Creates a new config on every call and reads the token from UserManger at that moment, so a
     * token that changes later is used by the next request.
     */
    @Override
    public HttpConfig getHttpConfig() {
        TradeStatusHttpConfig config = new TradeStatusHttpConfig();
        config.setToken(UserManger.getInstance().getToken());
        return config;
    }

    /**
     * A non-static inner subclass whose only change is the state response class, so reply status
     * is parsed as TradeStatusSateResponse.
     */
    public class TradeStatusHttpConfig extends TradeHttpConfig {
        @Override
        public Class<? extends StateRes> getStateRs() {
            return TradeStatusSateResponse.class;
        }
    }
}
