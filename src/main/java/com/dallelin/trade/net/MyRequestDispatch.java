/*
 * Gives access to API service objects for the configured server address. It subscribes request
 * observables through a proxy that wraps the caller's TradeSubscriber.
 */
package com.dallelin.trade.net;

import com.renladex.HttpServerAPi;
import com.dallelin.trade.net.subscriber.ProxyTradeSubscriber;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import rx.Observable;

/**
 * 网络访问分发控制类
 */

public class MyRequestDispatch {


    /**
     * 获取网络接口
     */
    public static <T> T getHttpApiServer(Class<T> apicla) {
        return HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, apicla);
    }

    public static <T> T getHttpApiServer(Class<T> apicla, boolean reopen) {
        // reopen only changes the OkHttp config lookup; the server address stays the same.
        return HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(reopen), NetApiConfig.SERVERADDRS, apicla);
    }

    /**
     * 网络请求
     */
    public static void excute(Observable observable, TradeSubscriber subscriber) {
        // Subscribing starts the request; the proxy also receives the observable itself.
        observable.subscribe(new ProxyTradeSubscriber(observable, subscriber));
    }

}
