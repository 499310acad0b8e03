/*
 * Turns a raw ResponseBody observable into a single typed bean, for replies that wrap their
 * payload in a body field. call runs the work on the io scheduler and delivers results on the
 * Android main thread. flatResponse reads the whole reply, extracts the body field and checks its
 * resultCode and resultDesc. On success it emits the Gson-decoded payload and completes; otherwise
 * it signals an APIExcption.
 */
package com.dallelin.hyn.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renladex.APIExcption;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/***
 *
 * 包含 body 的body 转换器
 *
 * @param <T>
 */
public class HynTransFormer<T> implements Observable.Transformer<ResponseBody, T> {

    /**
     * Gson decodes into this type from the inner body text, not from the outer reply.
     */
    private Class<T> responseClass;

    public HynTransFormer(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    @Override
    public Observable<T> call(Observable<ResponseBody> responseObservable) {
        Observable<T> tObservable = responseObservable.subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResponseBody responseBody) {
                        return flatResponse(responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

        return tObservable;
    }

    /**
     * 真正解析处理的地方
     */
    private Observable<T> flatResponse(final ResponseBody responseBody) {
        return Observable.create(new Observable.OnSubscribe<T>() {//以下对200请求的处理
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                try {
                    BufferedSource source = responseBody.source();
                    // Pulls the entire body into the source's buffer so that it can be read in one
                    // piece below.
                    source.request(Long.MAX_VALUE);// Buffer the entire body.
                    okio.Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");
                    //先拿到服务端返回的str
                    if (responseBody.contentLength() != 0) {
                        LogUtil.i("");
                        // Reading from a clone leaves the buffered bytes in the source untouched.
                        String responstr = buffer.clone().readString(charset);
                        LogUtil.i(responstr);
                        JSONObject jsonObject = new JSONObject(responstr);
                        // optString returns an empty string for a missing key and the JSON text
                        // for a nested object. The body field therefore works whether the server
                        // sends an object or a string holding JSON.
                        String body = jsonObject.optString("body");

                        // A missing or empty body field fails with code -1000 before any further
                        // parsing.
                        if (TextUtils.isEmpty(body)) {
                            subscriber.onError(new APIExcption("-1000", "无数据返回"));
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(body);
                        String resultCode = jsonObject1.optString("resultCode");

                        String resultDesc = jsonObject1.optString("resultDesc");

                        // Either test is enough: resultCode 1000 succeeds with any resultDesc, and
                        // so does a reply whose resultDesc StringUtil.isQualsStr matches against
                        // the success text. resultCode is never null here, because optString
                        // yields an empty string for a missing key.
                        if (resultCode.equals("1000")||StringUtil.isQualsStr(resultDesc,"成功")) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(
                                        new Gson().fromJson(body, responseClass)
                                );
                            }
                        } else {
                            if (!subscriber.isUnsubscribed()) {
                                // The server's resultCode and resultDesc become the APIExcption,
                                // which HynSubscribe passes unchanged to fail().
                                subscriber.onError(new APIExcption(resultCode, resultDesc));
                                return;
                            }
                        }

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while reading or parsing, including a Gson mismatch with
                    // responseClass, ends as an APIExcption with code -1000.
                    try {
                        subscriber.onError(new APIExcption("-1000", "数据错误"));
                    } catch (Exception e) {
                        subscriber.onError(new APIExcption("-1000", "接口报错"));
                    }
                }
            }
        });
    }
}
