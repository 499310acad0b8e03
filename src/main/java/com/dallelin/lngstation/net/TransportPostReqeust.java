/*
 * Base for POST requests; unlike the GET base, it uses TransportHttpConfig for its timeouts,
 * header and token.
 */
package com.dallelin.lngstation.net;

import com.li.network.http.ICallback;
import com.li.network.http.RequestDispatch;
import com.li.network.http.base.BasePostReq;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.base.RequestMark;

public abstract class TransportPostReqeust extends BasePostReq {

    public TransportPostReqeust(String tag, ICallback getCallbackIm) {
        this(new RequestMark(tag, tag), getCallbackIm);
    }

    private TransportPostReqeust(RequestMark requestMark, ICallback getCallbackIm) {
        super(requestMark, getCallbackIm);
    }

    @Override
    public HttpConfig getHttpConfig() {
        // A new config per call means the token is re-read every time this method runs.
        TransportHttpConfig tradeHttpConfig = new TransportHttpConfig();
        return tradeHttpConfig;
    }

    public void requestUIcallBack() {
        RequestDispatch.getInstance().httpRequest(this);
    }
}
