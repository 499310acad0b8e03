/*
 * Base for GET requests: subclasses supply the URL and the response class, and getRequest builds
 * an OkHttp GET request with User-Agent, TOKEN_ID, JSESSIONID and Content-Type headers.
 */
package com.li.network.http.base;

import com.li.network.CommonRequest;
import com.li.network.http.ICallback;
import com.dallelin.utils.LogUtil;

import okhttp3.Request;

/**
 * <b>描述</b>：get请求模式的基类</br>
 */
public abstract class BaseGetReq extends CommonRequest {



    public BaseGetReq(RequestMark mRequestMark, ICallback mICallback) {
        super(mRequestMark, mICallback);
    }


    @Override
    public Request getRequest() {
        Request.Builder builder = new Request.Builder()
                .url(this.getUrl())
                .get();
        // The URL is logged only when debug logging is on.
        if (LogUtil.isDebug) {
            LogUtil.i("httpURL","url="+getUrl());
        }
        // Header values come from this request's own client parameters when they are set, and
        // otherwise from getHttpConfig(). The User-Agent header carries the headerAccept value,
        // and a null token is sent as an empty string.
        if(mHttpClientPramas!=null){
            builder
                    .header("User-Agent", mHttpClientPramas.getHeaderAccept())
                    .addHeader("TOKEN_ID", mHttpClientPramas.getTOKEN_ID()==null? "":mHttpClientPramas.getTOKEN_ID())
                    .addHeader("JSESSIONID", mHttpClientPramas.getSeesionId() == null ? "" : mHttpClientPramas.getSeesionId());
        }else {
            builder
                    .header("User-Agent", getHttpConfig().getHttpClientPramas().getHeaderAccept())
                    .addHeader("TOKEN_ID", getHttpConfig().getHttpClientPramas().getTOKEN_ID()==null? "": getHttpConfig().getHttpClientPramas().getTOKEN_ID())
                    .addHeader("JSESSIONID", getHttpConfig().getHttpClientPramas() == null ? "" : getHttpConfig().getHttpClientPramas().getSeesionId());
        }

        //application/json;charset=UTF-8
        builder.addHeader("Content-Type","application/json;charset=UTF-8");
        return builder.build();
    }


}
