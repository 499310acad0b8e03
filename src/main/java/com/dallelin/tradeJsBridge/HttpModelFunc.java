/*
 * Performs a GET for a URL only when it contains the electronic pound QR code path, and reports
 * the body text or an error code through INetCallBack. The URL is split into a scheme, host and
 * port base plus a path and query map. A Retrofit ApiServer is built for that base with the config
 * from getOKHttpConfig, and the call runs on the IO scheduler with results delivered on the
 * Android main thread. Failures go to onNetFail when a callback is given: 200000 for a
 * non-matching URL or connection error, the status for HTTP errors, 999999 for empty or unreadable
 * bodies.
 */
package com.dallelin.tradeJsBridge;

import android.net.Uri;

import com.renladex.HttpServerAPi;
import com.renladex.OKHttpConfig;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.adapter.rxjava.HttpException;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * java操作http发送请求
 */

public class HttpModelFunc {
    /**
     *
     * @param url  网址
     * @param callBack 回调
     */
    public void getUrl(String url,final INetCallBack callBack) {
        // Null and empty URLs go to the else branch, as do URLs without the path fragment; the
        // fragment may match anywhere, query included.
        if(!StringUtil.isEmpty(url) && url.contains("app/electronicPound/v2/qrCode")) {

                Uri uri = Uri.parse(url);
                String domain = "";
                domain = uri.getScheme() + "://" + uri.getHost();
                if(uri.getPort() > 0) {
                    domain += ":" + uri.getPort();
                }

                // Each distinct query name keeps only the first value getQueryParameter returns,
                // so a repeated name loses its later values.
                Map<String,String> queryMap = new HashMap<>();
                if(uri.getQuery() != null) {
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    if(queryParameterNames != null) {
                        for(String name : queryParameterNames) {
                            queryMap.put(name,uri.getQueryParameter(name));
                        }
                    }
                }

                // A new config and service are built on each call, for the base of this URL only.
                ApiServer serverApi = HttpServerAPi.getApiServer(getOKHttpConfig(),domain, ApiServer.class);
                Observable<ResponseBody> getUrl = serverApi.getUrl(uri.getPath(), queryMap);
                // Subscription and unsubscription run on IO, while callbacks arrive on the main
                // thread, where callers can update UI directly.
                getUrl.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Connection errors map to code 200000 and HTTP errors to their status;
                        // any other error also maps to code 200000.
                        if(throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException ||
                                throwable instanceof ConnectException) {
                            //网络连接错误
                            if(callBack != null) {
                                callBack.onNetFail(200000,"网络失败");
                            }
                        } else if(throwable instanceof HttpException) {
                            if(callBack != null) {
                                HttpException httpException = (HttpException)throwable;
                                // Passes the HTTP status and the exception's message text.
                                callBack.onNetFail(httpException.code(),httpException.getMessage());
                            }
                        } else if(callBack != null) {
                            callBack.onNetFail(200000,"网络失败");
                        }

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            BufferedSource source = responseBody.source();
                            // Buffers the whole body before reading; reading from a clone leaves
                            // the buffer itself unconsumed.
                            source.request(Long.MAX_VALUE);
                            Buffer buffer = source.buffer();
                            Charset charset = Charset.forName("UTF-8");
                            // contentLength is -1 when the length is unknown, so only a declared
                            // zero length reports 999999; an unknown length is still read.
                            if(responseBody.contentLength() != 0) {
                                LogUtil.i("");
                                String json = buffer.clone().readString(charset);
                                if (callBack != null) {
                                    callBack.onNetSuccess(json);
                                }
                            } else {
                                if(callBack != null) {
                                    callBack.onNetFail(999999,"数据解析失败");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the try, including one thrown by onNetSuccess, is
                            // reported as 999999.
                            if(callBack != null) {
                                callBack.onNetFail(999999,"数据解析失败");
                            }
                        } finally {
                            // Closes the body on every path, releasing the streamed response.
                            responseBody.close();
                        }
                    }
                });
        }else{
            if(callBack != null) {
                callBack.onNetFail(200000,"非磅单二维码");
            }
        }
    }

    /**
     * Builds a fresh config with a connect timeout value of 18000 and an interceptor that forwards
     * each request unchanged.
     */
    public OKHttpConfig getOKHttpConfig() {

        OKHttpConfig.Builder builder = new OKHttpConfig.Builder();
        return builder
                .setConnectTimeOut(18000)
                .setInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response proceed = chain.proceed(request);
                        return proceed;
                    }
                })
                .builder();
    }

    /**
     * Callbacks from the request run on the main thread; the non-matching URL case calls onNetFail
     * directly on the caller's thread.
     */
    public interface INetCallBack {
        void onNetSuccess(String json);
        void onNetFail(int code,String msg);
    }

    public interface ApiServer {
        /**
         * 如果path不是写死的，需要加注解encoded=ture,否则默认是进行encode操作
         */
        @GET("{path}")
        @Streaming
        Observable<ResponseBody> getUrl(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> map);
        @POST("{path}")
        @Streaming
        Observable<ResponseBody> postUrl(@Path(value = "path", encoded = true) String path, @Body RequestBody requestbody);
    }
}
