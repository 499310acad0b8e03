/*
 * Applies thread switching to RxJava 1 observables: network work is subscribed on the io scheduler
 * and results are delivered on the Android main thread. compose also unwraps BaseResponse through
 * flatResponse, turning a success state into a single item and any other state into an APIExcption
 * with the server's state and describe. composeAll only switches threads and leaves the state
 * check to the caller, and composeForBitmap decodes an image body on io before switching.
 */
package com.dallelin.trade.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renladex.APIExcption;
import com.renladex.response.BaseResponse;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 统一处理返回结果：请求在io线程执行，结果回到主线程；state 为 "000000" 时发出 results，否则发出 APIExcption(state, describe)。
 */
public class MyFilterFactory {

    public static final String SUCCESS_STATE = "000000";

    /**
     * observeOn comes before flatMap, so the state check in flatResponse runs on the main thread.
     */
    public static <T> Observable<T> compose(Observable<BaseResponse<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> response) {
                        return flatResponse(response);
                    }
                });
    }

    /**
     * 只切换线程，把整个返回体交给调用者。
     */
    public static <T> Observable<BaseResponse<T>> composeAll(Observable<BaseResponse<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 图片返回体转为 Bitmap（在io线程解码）。
     */
    public static Observable<Bitmap> composeForBitmap(Observable<ResponseBody> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody responseBody) {
                        // Decoding happens before observeOn, so it runs on the io thread; the body
                        // is closed after decoding in both outcomes, and a null bitmap becomes
                        // error "100000".
                        Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                        responseBody.close();
                        if (bitmap == null) {
                            throw new APIExcption("100000", "获取失败");
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> Observable<T> flatResponse(final BaseResponse<T> response) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // A subscriber that has already unsubscribed gets no further calls.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // A null response is reported as error "999998" rather than failing with a null
                // pointer exception.
                if (response == null) {
                    subscriber.onError(new APIExcption("999998", "请求失败"));
                } else if (SUCCESS_STATE.equals(response.getState())) {
                    subscriber.onNext(response.getResults());
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new APIExcption(response.getState(), response.getDescribe()));
                }
            }
        });
    }
}
