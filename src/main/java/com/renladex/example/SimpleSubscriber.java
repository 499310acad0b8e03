/*
 * RxJava subscriber that turns the stream's outcome into one of two callbacks. A non-null item
 * goes to call. A null item or any error becomes a FailResponse with a code from
 * ErrorCodeConstance and a message, and that FailResponse is passed to fail. Subclasses supply
 * call and fail; completion does nothing.
 */
package com.renladex.example;

import com.renladex.APIExcption;
import com.renladex.response.FailResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        FailResponse failResponse = new FailResponse();
        // An APIExcption keeps its own result code and message; the other branches match network
        // exception types and fall back to otherException.
        if (e instanceof APIExcption) {
            APIExcption exception = (APIExcption) e;
            failResponse.setFailCode(exception.getResultCode());
            failResponse.setFailMsg(exception.getMessage());
        } else if (e instanceof UnknownHostException) {

            failResponse.setFailCode(ErrorCodeConstance.UnknownHost);
            failResponse.setFailMsg("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            failResponse.setFailCode(ErrorCodeConstance.socketTimeOut);
            failResponse.setFailMsg("请求超时");
        } else if (e instanceof ConnectException) {
            failResponse.setFailCode(ErrorCodeConstance.connectException);
            failResponse.setFailMsg("连接失败");

        } else if (e instanceof HttpException) {
            failResponse.setFailCode(ErrorCodeConstance.httpException);
            failResponse.setFailMsg("请求超时");
        } else {
            failResponse.setFailCode(ErrorCodeConstance.otherException);
            failResponse.setFailMsg("另外的请求失败");
        }
        // The subclass is told first; the stack trace is printed after fail returns.
        fail(failResponse);
        e.printStackTrace();

    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            call(t);
        } else {

            FailResponse failResponse = new FailResponse();
            failResponse.setFailCode(ErrorCodeConstance.otherException);
            failResponse.setFailMsg("请求失败");
            fail(failResponse);
        }
    }

    public abstract void call(T t);

    public abstract void fail(FailResponse failReponse);
}
