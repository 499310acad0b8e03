/*
 * Base for GET requests sent through the shared RequestDispatch. The one tag becomes both parts of
 * the RequestMark. Each getHttpConfig call builds a fresh TradeHttpConfig holding the token
 * UserManger has at that moment. requestUIcallBack hands this request to the dispatcher.
 */
package com.dallelin.lngstation.net;

import com.li.network.http.ICallback;
import com.li.network.http.RequestDispatch;
import com.li.network.http.base.BaseGetReq;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.base.RequestMark;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.network.TradeHttpConfig;

public abstract class TransportGetRequest extends BaseGetReq {

    public TransportGetRequest(String tag, ICallback getCallbackIm) {
        this(new RequestMark(tag, tag), getCallbackIm);
    }

    private TransportGetRequest(RequestMark requestMark, ICallback getCallbackIm) {
        super(requestMark, getCallbackIm);
    }

    @Override
    public HttpConfig getHttpConfig() {
        TradeHttpConfig tradeHttpConfig = new TradeHttpConfig();
        tradeHttpConfig.setToken(UserManger.getInstance().getToken());
        return tradeHttpConfig;
    }

    public void requestUIcallBack() {
        RequestDispatch.getInstance().httpRequest(this);
    }
}
