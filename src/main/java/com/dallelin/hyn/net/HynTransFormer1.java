/*
 * Decodes raw replies that carry a boolean success flag into a typed bean. The request and the
 * parsing run on the io scheduler, and results are emitted on the Android main thread.
 * flatResponse buffers the whole body and reads success. If it is true, the complete reply is
 * decoded with Gson and the stream completes; otherwise an APIExcption is built from errorCode and
 * errorMsg.
 */
package com.dallelin.hyn.net;

import com.google.gson.Gson;
import com.renladex.APIExcption;
import com.dallelin.utils.LogUtil;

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
 * 以 success 字段判断结果的转换器
 *
 * @param <T>
 */
public class HynTransFormer1<T> implements Observable.Transformer<ResponseBody, T> {

    /**
     * Gson maps the entire reply text onto this class, so its fields are matched against the
     * reply's top-level keys.
     */
    private Class<T> responseClass;

    public HynTransFormer1(Class<T> responseClass) {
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
                    // Loads the whole body into the buffer, so the clone read below sees the
                    // complete reply.
                    source.request(Long.MAX_VALUE);// Buffer the entire body.
                    okio.Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");
                    //先拿到服务端返回的str
                    if (responseBody.contentLength() != 0) {
                        LogUtil.i("");
                        String responstr = buffer.clone().readString(charset);
                        LogUtil.i(responstr);
                        JSONObject jsonObject = new JSONObject(responstr);
                        // optBoolean yields false when success is missing or cannot be read as a
                        // boolean, so such replies take the failure path.
                        Boolean success = jsonObject.optBoolean("success");
                        jsonObject.optString("message");
                        // A missing errorCode or errorMsg becomes an empty string, so fail() can
                        // receive an empty code and message.
                        String errorCode = jsonObject.optString("errorCode");
                        String errorMsg = jsonObject.optString("errorMsg");
                        if (success) {
                            if (!subscriber.isUnsubscribed()) {
                                // Unlike HynTransFormer, this decodes the whole reply string
                                // rather than a nested body field.
                                subscriber.onNext(
                                        new Gson().fromJson(responstr, responseClass)
                                );
                            }
                        } else {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new APIExcption(errorCode, errorMsg));
                                return;
                            }
                        }

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while reading or decoding, such as text that is not JSON or
                    // that does not fit responseClass, is reported as an APIExcption with code
                    // -1000.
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
