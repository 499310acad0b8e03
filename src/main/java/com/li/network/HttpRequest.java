/*
 * Process-wide holder for the application context and the default client parameters, reached
 * through a lazily created singleton. init must supply a context before requests run.
 */
package com.li.network;

import android.content.Context;

import com.li.network.http.base.HttpClientPramas;

public class HttpRequest {

    private static Context cx;
    private static HttpRequest httpRequest;
    public static int SuccessCode = 0;//成功CODE
    public static int FailCode = 1;//失败CODE

    private static HttpClientPramas mHttpClientPramas;

    private HttpRequest() {
        // The instance constructor sets this static field, so parameters set before the first
        // getInstance() call are overwritten with defaults.
        mHttpClientPramas = new HttpClientPramas.Builder().builder();
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized HttpRequest getInstance() {
        if (httpRequest == null) {
            httpRequest = new HttpRequest();
        }
        return httpRequest;
    }


    //初始化方法，首先调用此方法
    public void init(Context context) {
        cx = context;
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return cx;
    }

    public static HttpClientPramas getmHttpClientPramas() {
        return mHttpClientPramas;
    }

    public static void setmHttpClientPramas(HttpClientPramas mHttpClientPramas) {
        // Replacing the parameters after CommonOkHTTPClient has loaded does not change its
        // clients' timeouts, which it read once.
        HttpRequest.mHttpClientPramas = mHttpClientPramas;
    }
}
