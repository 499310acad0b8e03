/*
 * The operator order keeps the blocking read off the main thread. Subscription and unsubscription
 * run on io, map runs there too, and only observeOn switches delivery to the main thread.
 */
package com.dallelin.trade.net.transformer;

import com.renladex.APIExcption;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类说明
 * 把返回体读成 UTF-8 字符串（html 页面），在io线程读取，主线程返回
 */
public class TradeHtmlStringFormer implements Observable.Transformer<ResponseBody, String> {

    @Override
    public Observable<String> call(Observable<ResponseBody> responseBodyObservable) {
        return responseBodyObservable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody responseBody) {
                        try {
                            return new String(responseBody.bytes(), "UTF-8");
                        } catch (Exception e) {
                            // Any read failure is rethrown as this unchecked exception with a
                            // fixed code and message, and it reaches subscribers through onError;
                            // the original cause is not attached.
                            throw new APIExcption("100000", "获取失败");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
