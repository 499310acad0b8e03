package com.dallelin.hyn.net;

import com.renladex.APIExcption;
import com.dallelin.trade.net.TradeErrorConstance;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

/**
 * Rxjava 回调处理
 * 对返回的错误统一处理
 */
public abstract class HynSubscribe<T> implements Observer<T> {
    /**
     * 成功的回调
     */
    public abstract void success(T t);

    /**
     * 失败的回调
     */
    public abstract void fail(String code, String errorMsg);

    /**
     * Nothing to do on completion; results arrive through onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    /**
     * Maps known failure types to a code and a user message for fail(); exceptions of any other
     * type are passed to fail() with an empty code and a generic message.
     */
    @Override
    public void onError(Throwable e) {
        LogUtil.i(e.toString());
        if (e instanceof APIExcption) {
            APIExcption excption = (APIExcption) e;
            // APIExcption carries the server's own code and message from the transformers.
            fail(excption.getResultCode(), excption.getMsg());
        } else if (e instanceof UnknownHostException) {
            fail(TradeErrorConstance.UnknownHost, "请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            fail(TradeErrorConstance.socketTimeOut, "请求超时");
        } else if (e instanceof ConnectException) {
            fail(TradeErrorConstance.connectException, "连接失败");
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Falls back to a generic message when the HTTP status line has no reason text.
            fail("" + httpException.code(), StringUtil.isNotEmpty(httpException.message()) ? httpException.message() : "请求失败");
        } else {
            fail("", "请求失败");
        }
    }
}
