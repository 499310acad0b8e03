/*
 * Builds a new RequestClinet on each call and returns its getApiService result, with no client
 * kept in this class.
 */
package com.renladex;

public class HttpServerAPi {

    public static <T> T getApiServer(OKHttpConfig config, String baseUrl, Class<T> clazz) {
        RequestClinet<T> client=new RequestClinet<>(config, baseUrl, clazz);

        return client.getApiService();
    }
}
