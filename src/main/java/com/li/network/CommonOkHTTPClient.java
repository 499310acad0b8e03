/*
 * Builds two shared OkHttp clients once, when the class first loads, and sends requests through
 * them asynchronously. Both clients take their timeouts from HttpRequest's global parameters and
 * share one interceptor that adds JSON and device headers to every request. The second client also
 * gets a TLS socket factory backed by the platform's default trust store. request picks a client
 * by URL, can copy it with per-request timeouts, and enqueues the call. HttpRequest.getInstance()
 * must run before this class loads, because its constructor fills the parameters read here.
 */
package com.li.network;

import com.li.network.http.base.HttpClientPramas;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.PhoneInfoTools;
import com.dallelin.utils.StringUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonOkHTTPClient {
    private static OkHttpClient mOkHttpClient;
    private static OkHttpClient mOkHttpsClient;


    static {
        // Timeouts are read only once, here, so later changes to HttpRequest's parameters do not
        // reach these two clients.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(HttpRequest.getmHttpClientPramas().getConnectTimeOut(), TimeUnit.MILLISECONDS)
                .writeTimeout(HttpRequest.getmHttpClientPramas().getWriteTimeOut(), TimeUnit.MILLISECONDS)
                .readTimeout(HttpRequest.getmHttpClientPramas().getReadTimeOut(), TimeUnit.MILLISECONDS);
        // Every call from both clients passes through this interceptor, which needs
        // HttpRequest.init to have supplied a context for logging and the device name.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                LogUtil.i(HttpRequest.getInstance().getContext(), "ic start");
                Request.Builder builder = chain.request().newBuilder();
                builder.header("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Accept", "*/*")
                        .addHeader("Cache-Control", "Cache-Control").addHeader("X-Requested-With", "XMLHttpRequest")
                        .addHeader("Pragma", "no-cache");
                String deviceId = HttpRequest.getmHttpClientPramas().getDeviceId();
                String deviceName = PhoneInfoTools.getDeviceName(HttpRequest.getInstance().getContext());
                // The device id and name headers are sent only when the values are non-empty.
                if(StringUtil.isNotEmpty(deviceId)){
                    builder.addHeader("S-Device-Id",deviceId);
                }
                if(StringUtil.isNotEmpty(deviceName)){
                    builder.addHeader("S-S-Device-Name-Id",deviceName);
                }
                builder.addHeader("S-Application-Type", "APP");
                builder.addHeader("S-Device-Type", "MOBILE_ANDROID");
                Response proceed = chain.proceed(builder.build());
                LogUtil.i(HttpRequest.getInstance().getContext(), "end");
                return proceed;
            }
        });
        // The same builder is reused below, so the https client inherits these timeouts and the
        // interceptor.
        mOkHttpClient = builder.build();

        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            // If no X509 manager is found or an exception is caught, the builder is left
            // unchanged, and the https client gets OkHttp's default TLS setup.
            if (trustManager != null) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            }
        } catch (KeyManagementException e) {
            e.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        mOkHttpsClient = builder.build();
    }

    private static OkHttpClient getOkHttpClient(String url) {
        if (StringUtil.contains(url, "https")) {
            return mOkHttpsClient;
        } else {
            return mOkHttpClient;
        }
    }

    public static Call request(CommonRequest request, final Callback responceCallback, HttpClientPramas pramas) {
        OkHttpClient okHttpClient = getOkHttpClient(request.getUrl());
        if (pramas != null) {
            // newBuilder keeps the interceptor, SSL setup and connection pool; only the three
            // timeouts change.
            okHttpClient = okHttpClient.newBuilder()
                    .connectTimeout(pramas.getConnectTimeOut(), TimeUnit.MILLISECONDS)//设置连接超时时间
                    .writeTimeout(pramas.getWriteTimeOut(), TimeUnit.MILLISECONDS)//设置写入超时时间
                    .readTimeout(pramas.getReadTimeOut(), TimeUnit.MILLISECONDS).build();
        }
        Call call = okHttpClient.newCall(request.getRequest());
        // The callback runs on an OkHttp worker thread, not the caller's thread. The returned Call
        // lets the caller cancel it.
        call.enqueue(responceCallback);
        return call;
    }
}
