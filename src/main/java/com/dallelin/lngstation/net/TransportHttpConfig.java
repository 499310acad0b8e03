/*
 * HTTP settings for requests in this package. The constructor reads the current token and app
 * version once, so a new instance is needed to pick up a changed token.
 */
package com.dallelin.lngstation.net;

import com.li.network.HttpRequest;
import com.li.network.http.base.HttpClientPramas;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.base.StateRes;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.utils.PhoneInfoTools;

public class TransportHttpConfig implements HttpConfig {
    private HttpClientPramas prams;

    public TransportHttpConfig() {
        String token = UserManger.getInstance().getToken();
        String versionName = PhoneInfoTools.getVersionName(HttpRequest.getInstance().getContext());
        // All four timeouts are 60,000 ms. The Accept header carries "Android iot v" plus the
        // version name.
        prams = new HttpClientPramas.Builder().setConnectTimeOut(60 * 1000).setTimeOut(60 * 1000).setWriteTimeOut(60 * 1000).setReadTimeOut(60 * 1000).setHeaderAccept("Android iot v" + versionName).setTOKEN_ID(token).builder();
    }

    @Override
    public Class<? extends StateRes> getStateRs() {
        // Responses are parsed through TransportSateResponse.
        return TransportSateResponse.class;
    }

    @Override
    public HttpClientPramas getHttpClientPramas() {
        return prams;
    }
}
