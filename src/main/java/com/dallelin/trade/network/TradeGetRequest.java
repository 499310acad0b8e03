/*
 * Base for GET requests that receive a freshly built TradeHttpConfig carrying the current user's
 * token, and that send themselves through RequestDispatch.
 */
package com.dallelin.trade.network;

import com.li.network.http.ICallback;
import com.li.network.http.RequestDispatch;
import com.li.network.http.base.BaseGetReq;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.base.RequestMark;
import com.dallelin.trade.manger.UserManger;

public abstract class TradeGetRequest extends BaseGetReq {
    public TradeGetRequest(RequestMark requestMark, ICallback callback) {
        super(requestMark, callback);
    }

    @Override
    public  HttpConfig getHttpConfig() {
        TradeHttpConfig httpConfig = new TradeHttpConfig();
        httpConfig.setToken(UserManger.getInstance().getToken());
        return httpConfig;
    }

    public void requestUIcallBack() {
        RequestDispatch.getInstance().httpRequest(this);
    }
}
