/*
 * Builds one RequestClinet from the config, base URL and class; getApiServer returns that client's
 * getApiService result on each call, and subclasses define excute.
 */
package com.renladex;

import rx.Observable;
import rx.Subscriber;

public abstract class ApiServerImpl<T> {

    private T apiServer;
    private RequestClinet<T> client;
    public ApiServerImpl(OKHttpConfig config, String baseUrl, Class<T> clazz) {

        client=new RequestClinet<>(config, baseUrl, clazz);
    }

    public T getApiServer() {
        return client.getApiService();
    }

    public abstract void excute(Observable observable, Subscriber subscriber);
}
