/*
 * Creates one Retrofit service proxy per instance. The constructor builds the HTTP client from the
 * config, wires that client into Retrofit on the base URL, and keeps the proxy for getApiService.
 * All setup happens once in the constructor, so changing the config afterwards has no effect on an
 * existing instance.
 */
package com.renladex;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OkHttp client from an OKHttpConfig (timeouts in milliseconds, the optional
 * interceptor) and a Retrofit proxy of the service interface on the base URL, with Gson
 * conversion and RxJava 1 call adaption.
 */
public class RequestClinet<T> {
    private final T apiService;

    public RequestClinet(OKHttpConfig config, String baseUrl, Class<T> clazz) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeOut(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeOut(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeOut(), TimeUnit.MILLISECONDS);
        // The interceptor is optional; without one, the client runs with only the three timeouts.
        if (config.getInterceptor() != null) {
            builder.addInterceptor(config.getInterceptor());
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Retrofit.create accepts only an interface, so clazz must be one or construction throws.
        apiService = retrofit.create(clazz);
    }

    public T getApiService() {
        return apiService;
    }
}
