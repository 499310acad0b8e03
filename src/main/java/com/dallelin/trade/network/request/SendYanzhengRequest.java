/*
 * Asks for a verification code for a phone number. The body pairs the caller's mobile number with
 * the current customer id, which is read from UserManger when the array is built. The url is the
 * SENDMESSAGE constant passed through UrlDecorator with no query parameters added.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.util.UrlDecorator;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.SendMessageResponce;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码
 */
public class SendYanzhengRequest extends TradePostRequest {

    private String mobile;//	电话号码


    public SendYanzhengRequest(String url, ICallback callback) {
        super(url, callback);
    }

    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {
        // The field is called mobile but is sent under the key mobileNumber. The customer id is
        // looked up again each time the array is built rather than being stored on the request.
        jsonArray.put(new JSONObject().put("mobileNumber", mobile));
        jsonArray.put(new JSONObject().put("customerId", UserManger.getInstance().getCustomerId(false)));
        return jsonArray;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUrl() {
        return new UrlDecorator(TradeConstanceConfig.SENDMESSAGE).toString();
    }


    @Override
    public Class<? extends BaseRes> getResClass() {
        return SendMessageResponce.class;
    }
}
