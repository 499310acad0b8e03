/*
 * Adapts an Observable of raw HTTP bodies into an Observable of typed objects for RxJava's compose
 * step. call() subscribes upstream on the IO scheduler and flat-maps each body through
 * flatResponse. It delivers results on the Android main thread. flatResponse reads the whole body
 * as UTF-8 JSON and checks its "state" and "describe" fields. It then either emits the "results"
 * field parsed by Gson into the class given to the constructor, or signals an APIExcption carrying
 * the server's state and description.
 */
package com.dallelin.hyn.net;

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

public class HynTransFormer2<T>  implements Observable.Transformer<ResponseBody,T>{
    /**
     * Target type for Gson when parsing the "results" field; fixed at construction, so one
     * instance serves one response type.
     */
    private Class<T> clz;
    public HynTransFormer2(Class<T> clz){
        this.clz = clz;
    }
    @Override
    public Observable<T> call(Observable<ResponseBody> observable) {
        return observable.subscribeOn(Schedulers.io())
                .flatMap(new Func1<ResponseBody, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResponseBody responseBody) {
                        return flatResponse(responseBody);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a cold Observable, so the body is read only when something subscribes, on whatever
     * thread the outer chain runs (IO here).
     */
    private Observable<T> flatResponse(ResponseBody responseBody) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                try {
                    BufferedSource source = responseBody.source();
                    // Asks the source to buffer the entire body before reading, so the buffer
                    // below holds the complete payload.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");
                    // OkHttp reports -1 when the length is unknown, so chunked bodies still pass
                    // this check; a body reported as zero length emits nothing.
                    if (responseBody.contentLength() != 0) {
                        LogUtil.i("");
                        // Reading from a clone consumes the copy and leaves the source buffer's
                        // bytes in place.
                        String result = buffer.clone().readString(charset);
                        LogUtil.i(result);
                        JSONObject jsonObject = new JSONObject(result);
                        String state = jsonObject.optString("state");
                        String describe = jsonObject.optString("describe");
                        // optString returns "" for a missing key, and for a nested object or array
                        // it returns that value's JSON text, which Gson then parses.
                        String results = jsonObject.optString("results");
                        // Either field alone marks success: state "000000" with any describe, or
                        // describe "SUCCESS" with any state, is parsed; anything else becomes an
                        // error.
                        if(StringUtil.isQualsStr(state,"000000")
                                || StringUtil.isQualsStr(describe,"SUCCESS")){

                            if (!subscriber.isUnsubscribed()) {
                                Gson gson = new Gson();
                                T t = gson.fromJson(results, clz);
                                subscriber.onNext(t);
                            }
                        }else{
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(new APIExcption(state,describe));
                                // Returning here keeps onCompleted from following onError; if the
                                // subscriber is already gone, the later completed check also does
                                // nothing.
                                return;
                            }
                        }
                        if (!subscriber.isUnsubscribed())
                            subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    try {
                        // Any failure while parsing, including malformed JSON or a Gson mismatch,
                        // is reported to the subscriber with code "-1000" instead of the server's
                        // values.
                        subscriber.onError(new APIExcption("-1000","数据错误"));
                    } catch (Exception e1) {
                        subscriber.onError(new APIExcption("-1000","接口报错"));

                    }
                }

            }
        });

    }
}
