/*
 * Shared factory for Retrofit builders and OkHttp client builders, set up with log, request and
 * optional progress interceptors, a Gson converter and an RxJava 3 call adapter. One process-wide
 * instance holds the progress listeners, so setting them affects clients built afterwards but not
 * those already built. Each call creates a new client builder, and callers finish the returned
 * Retrofit builder themselves. The upload variants switch to upload request and progress
 * interceptors and longer connect timeouts.
 */
package com.torlalia.net;

import com.torlalia.base.interfaces.ProgressContentListener;
import com.torlalia.base.interfaces.ProgressListener;
import com.torlalia.net.Interceptor.InterceptorUtil;

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {
    /**
     * Connect timeout in seconds: 10 for regular clients, 30 for upload and 60 for OSS upload.
     */
    public static final int TIMEOUT = 10;
    private ProgressListener mListener;
    private ProgressContentListener mContentListener;

    /**
     * Holder idiom: the instance is created on the first call to getInstance or
     * getRetrofitBuilder, and class initialization ensures it is created only once across threads.
     */
    private static class RetrofitBuilderHolder {
        private static final RetrofitBuilder INSTANCE = new RetrofitBuilder();
    }

    private RetrofitBuilder() {
    }

    public static Retrofit.Builder getInstance(String baseUrl) {
        return RetrofitBuilderHolder.INSTANCE.get(baseUrl);
    }

    public static RetrofitBuilder getRetrofitBuilder() {
        return RetrofitBuilderHolder.INSTANCE;
    }

    public Retrofit.Builder get(String baseUrl) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the log interceptor gets
        // each request before the request interceptor does.
        httpClientBuilder.addInterceptor(InterceptorUtil.LogInterceptor())
                .addInterceptor(InterceptorUtil.RequestInterceptor());
        if (mListener != null) {
            // The content listener is used only together with a progress listener, so setting it
            // alone adds nothing.
            if (mContentListener != null) {
                httpClientBuilder.addInterceptor(InterceptorUtil.ProgressInterceptor(mListener, mContentListener));
            } else {
                httpClientBuilder.addInterceptor(InterceptorUtil.ProgressInterceptor(mListener));
            }
        }
        httpClientBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);
        // A new OkHttpClient on every call, each with its own connection pool and dispatcher.
        OkHttpClient httpClient = httpClientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder;
    }

    /**
     * Uses a client builder the caller has already configured, for example from
     * getDefaultUploadHttpClient, and adds only the converter and call adapter.
     */
    public Retrofit.Builder get(OkHttpClient.Builder httpClientBuilder, String baseUrl) {
        OkHttpClient httpClient = httpClientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder;
    }

    /**
     * Same client setup as get(baseUrl) but left unbuilt, so callers can change it before passing
     * it to get(builder, baseUrl).
     */
    public OkHttpClient.Builder getDefaultHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(InterceptorUtil.LogInterceptor())
                .addInterceptor(InterceptorUtil.RequestInterceptor());
        if (mListener != null) {
            if (mContentListener != null) {
                httpClientBuilder.addInterceptor(InterceptorUtil.ProgressInterceptor(mListener, mContentListener));
            } else {
                httpClientBuilder.addInterceptor(InterceptorUtil.ProgressInterceptor(mListener));
            }
        }
        httpClientBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);
        return httpClientBuilder;
    }

    public OkHttpClient.Builder getDefaultUploadHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(InterceptorUtil.LogInterceptor())
                .addInterceptor(InterceptorUtil.RequestUploadInterceptor());
        if (mListener != null) {
            // Upload clients take only the progress listener and never use the content listener.
            httpClientBuilder.addInterceptor(InterceptorUtil.ProgressUploadInterceptor(mListener));
        }
        httpClientBuilder.connectTimeout(TIMEOUT * 3, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);
        return httpClientBuilder;
    }

    public OkHttpClient.Builder getDefaultUploadOSSHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(InterceptorUtil.LogInterceptor())
                .addInterceptor(InterceptorUtil.RequestUploadOSSInterceptor());
        if (mListener != null) {
            httpClientBuilder.addInterceptor(InterceptorUtil.ProgressUploadInterceptor(mListener));
        }
        httpClientBuilder.connectTimeout(TIMEOUT * 6, TimeUnit.SECONDS);
        httpClientBuilder.retryOnConnectionFailure(true);
        return httpClientBuilder;
    }

    /**
     * Affects only clients built after this call, and null stops progress interceptors from being
     * added.
     */
    public void setProgressListener(ProgressListener listener) {
        this.mListener = listener;
    }

    public void setProgressContentListener(ProgressContentListener contentListener) {
        this.mContentListener = contentListener;
    }

}
