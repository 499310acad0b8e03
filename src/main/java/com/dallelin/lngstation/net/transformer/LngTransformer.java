/*
 * Unwraps a stream of server response wrappers into a stream of their result payloads. As an
 * Observable.Transformer, call puts the upstream on the IO scheduler, delivers on the Android main
 * thread and flattens each response through flatResponse. A response whose state is "1000" emits
 * its result and completes; any other state becomes an APIExcption carrying the server state and
 * message.
 */
package com.dallelin.lngstation.net.transformer;

import com.renladex.APIExcption;
import com.dallelin.lngstation.net.request.LngBaseReponse;
import com.dallelin.utils.LogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LngTransformer<T> implements Observable.Transformer<LngBaseReponse<T>, T> {
    private Observable<LngBaseReponse<T>> observable;

    public LngTransformer(Observable<LngBaseReponse<T>> observable) {
        this.observable = observable;
    }

    public LngTransformer() {

    }

    @Override
    public Observable<T> call(Observable<LngBaseReponse<T>> observable) {
        // Because observeOn comes before flatMap, the flattening and every downstream operator run
        // on the main thread, so subscribers can update views directly.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .flatMap(new Func1<LngBaseReponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(LngBaseReponse<T> response) {
                        return flatResponse(response);
                    }
                });
    }

    /**
     * Each response becomes a one-shot Observable: one onNext followed by onCompleted on success,
     * or a single onError otherwise.
     */
    private Observable<T> flatResponse(final LngBaseReponse<T> response) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    String code = response.getState();
                    LogUtil.i("response",response.getMessage()+String.valueOf(response.getResult()));
                    // Only the exact string "1000" counts as success. A null state throws inside
                    // the try and is reported as the generic error in the catch.
                    if (code.equals("1000")) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(response.getResult());
                        }
                    } else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new APIExcption(response.getState(), response.getMessage()));
                            return;
                        }
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    // Any exception raised in the try, including one from the log call or from a
                    // subscriber's onNext, is replaced by an APIExcption with code "404" and a
                    // fixed message, so the original cause is not passed on.
                    subscriber.onError(new APIExcption("404", "接口报错"));
                }
            }
        });
    }


}
