/*
 * Builds the OkHttp and Retrofit setups used by HynHttpServerApi, through a single lazily created
 * instance. get(url) makes a new OkHttpClient with a logging interceptor and RequestInterceptor,
 * then returns a Retrofit.Builder configured with Gson conversion and the RxJava call adapter,
 * which the caller finishes. RequestInterceptor reads the current authentication tokens from
 * UserManger on every request.
 */
package com.dallelin.hyn.net;

import com.torlalia.net.Interceptor.InterceptorUtil;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.user.AuthenticationBean;
import com.dallelin.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HynRetrofitBuilder {

    private HynRetrofitBuilder() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE when RetrofitBuilderHolder is first initialized,
     * which happens on the first call and is thread-safe under class-initialization rules.
     */
    public static HynRetrofitBuilder getRetrofitBuilder() {
        return RetrofitBuilderHolder.INSTANCE;
    }

    public OkHttpClient.Builder getDefaultHttpClient() {
        OkHttpClient.Builder defaultHttpClientBuilder = new OkHttpClient.Builder();
        //1.添加拦截器
        defaultHttpClientBuilder.addInterceptor(InterceptorUtil.LogInterceptor());

        //公共请求头的拦截器
        defaultHttpClientBuilder.addInterceptor(RequestInterceptor());
        // This builder uses 30-second connect and read timeouts, whereas get() sets only a
        // 10-second connect timeout.
        defaultHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        defaultHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
        defaultHttpClientBuilder.retryOnConnectionFailure(true);
        return defaultHttpClientBuilder;
    }

    /**
     * 基本的请求头
     */
    public static Interceptor RequestInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Fetched on each request, so a token updated in UserManger applies to the next
                // call without rebuilding any client.
                AuthenticationBean authenticationBean = UserManger.getInstance().getAuthenticationBean();
                // addHeader appends rather than replaces, so a header the request already carries
                // under the same name is kept alongside these.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Accept", "*/*")
                        .addHeader("Cache-Control", "Cache-Control")
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("ennUnifiedAuthorization", authenticationBean.getEnnUnifiedAuthorization())
                        .addHeader("ennUnifiedCsrfToken", authenticationBean.getEnnUnifiedCsrfToken())
                        .addHeader("RequestSource", "TorlaliaAndroid")
                        .build();
                // only header names, the values carry auth tokens
                LogUtil.i(request.headers().names().toString());
                return chain.proceed(request);
            }
        };
    }

    public Retrofit.Builder get(String url) {
        OkHttpClient.Builder httpClentBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the logging interceptor
        // wraps RequestInterceptor.
        httpClentBuilder.addInterceptor(InterceptorUtil.LogInterceptor());

        //公共请求头的拦截器
        httpClentBuilder.addInterceptor(RequestInterceptor());
        httpClentBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClentBuilder.retryOnConnectionFailure(true);
        OkHttpClient httpClient = httpClentBuilder.build();
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // The builder is returned unbuilt, so callers can add settings before build(). Because
        // each get() creates its own OkHttpClient, every call yields an independent client with
        // its own connection pool.
        retrofit.client(httpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return retrofit;
    }


    private static class RetrofitBuilderHolder {
        private final static HynRetrofitBuilder INSTANCE = new HynRetrofitBuilder();
    }

}
