/*
 * Supplies the HTTP settings for trade requests. These are sixty-second connect, overall, write
 * and read timeouts (60*1000 ms), an Accept header with the app version name, the user token and a
 * device id. All of them are read once, when the config is constructed. Responses are parsed into
 * TradeSateResponse.
 */
package com.dallelin.trade.network;

import com.li.network.HttpRequest;
import com.li.network.http.base.HttpClientPramas;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.base.StateRes;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.utils.PhoneInfoTools;

public class TradeHttpConfig implements HttpConfig {

    private HttpClientPramas prams;

    public TradeHttpConfig() {
        String versionName = PhoneInfoTools.getVersionName(HttpRequest.getInstance().getContext());
        prams = new HttpClientPramas.Builder()
                .setConnectTimeOut(60*1000)
                .setTimeOut(60*1000)
                .setWriteTimeOut(60*1000)
                .setReadTimeOut(60*1000)
                .setHeaderAccept("Android iot v" + versionName)
                .setTOKEN_ID(UserManger.getInstance().getToken())
                .setDeviceId(AppSpUtils.getDeviceId(HttpRequest.getInstance().getContext()))
                .builder();
    }

    @Override
    public  Class<? extends StateRes> getStateRs() {
        return TradeSateResponse.class;
    }

    @Override
    public HttpClientPramas getHttpClientPramas() {
        return prams;
    }

    /**
     * Overwrites the token captured at construction on the same params object. Both request base
     * classes call it right after constructing the config.
     */
    public void setToken(String token) {
        this.prams.setTOKEN_ID(token);
    }
}
