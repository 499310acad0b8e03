/*
 * Turns a stream of BaseResponse objects that each carry a list into a stream of single items.
 * Upstream work is subscribed on the IO scheduler and results are observed on the Android main
 * thread, and each response is then flatMapped through flatResponse. A response whose state is
 * 000000 emits only the first element of its results. An empty list or any other state ends in an
 * APIExcption error.
 */
package com.renladex.example.transformer;

import android.util.Log;

import com.renladex.APIExcption;
import com.renladex.response.BaseResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ListSimpleTransformer<T> implements Observable.Transformer<BaseResponse<List<T>>, T> {
    @Override
    public Observable<T> call(Observable<BaseResponse<List<T>>> BaseResponseObservable) {
        // observeOn comes before flatMap, so flatResponse runs on the main thread.
        return BaseResponseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<BaseResponse<List<T>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<List<T>> BaseResponse) {
                        return flatResponse(BaseResponse);
                    }
                });

    }

    private Observable<T> flatResponse(final BaseResponse<List<T>> responses) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                String state = responses.getState();
                Log.e("reponse=", "" + responses.toString());
                if (state.equals("000000")) {
                    if (!subscriber.isUnsubscribed()) {
                        // Example: results [a, b, c] emit a alone; a null or empty list errors
                        // with an empty result code.
                        if (responses.getResults() != null && responses.getResults().size() > 0) {
                            subscriber.onNext(responses.getResults().get(0));
                        } else {
                            subscriber.onError(new APIExcption("", "错误码=错误信息=无数据"));
                        }
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } else {
                    if (!subscriber.isUnsubscribed()) {
                        if (responses != null) {
                            // The server's state becomes the result code, and the message joins
                            // the state and the describe text.
                            subscriber.onError(new APIExcption(responses.getState(), "错误码=" + responses.getState() + "错误信息=" + responses.getDescribe()));
                        } else {
                            subscriber.onError(new APIExcption("1010110", "responce 居然为null"));
                        }

                    }
                }

            }
        });
    }


}
