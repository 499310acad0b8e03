/*
 * Lazily created singleton holding the WeChat IWXAPI. getApi returns null until init has run, and
 * ShareUtil checks for that null before sending.
 */
package com.dallelin.share;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApi {
    private static IWXAPI api;
    private static WxApi instance;

    private WxApi() {

    }

    public static synchronized WxApi getInstance() {
        if (instance == null) {
            instance = new WxApi();
        }
        return instance;
    }

    //通过WXAPIFactory工厂，获取IWXAPI的实例
    public void init(Context context, String appID, boolean isDebug) {
        // api is static, so a later init replaces the instance for every caller.
        api = WXAPIFactory.createWXAPI(context, appID, isDebug);
        //将应用的appId注册到微信
        api.registerApp(appID);
    }

    public IWXAPI getApi() {
        return api;
    }


}
