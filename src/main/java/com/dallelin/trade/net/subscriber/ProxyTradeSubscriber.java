/*
 * Wraps a TradeSubscriber and keeps the Observable that produced the request, so the request can
 * be replayed. Values and completion pass straight through. onError sorts each failure.
 * Session-expired codes hand this proxy to LoginBussiness, which later calls executeOriginalFunc
 * to resubscribe or report failure. Password-expiry codes outside a login page trigger the forced
 * logout. Other errors become a FailResponse delivered through fail.
 */
package com.dallelin.trade.net.subscriber;

import com.renladex.APIExcption;
import com.renladex.response.FailResponse;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.TradeErrorConstance;
import com.dallelin.trade.net.login.LoginBussiness;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;

/**
 * 业务层的代理对象，在其中进行session过期重试的处理
 */
public class ProxyTradeSubscriber extends Subscriber {
    TradeSubscriber tradeSubscriber;

    /**
     * Subscribed again with the wrapped subscriber, not this proxy, when re-login succeeds.
     */
    Observable observable;

    public ProxyTradeSubscriber(Observable observable, TradeSubscriber tradeSubscriber) {
        this.tradeSubscriber = tradeSubscriber;
        this.observable = observable;
    }

    @Override
    public void onCompleted() {
        tradeSubscriber.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // A null error is dropped, and no callback reaches the wrapped subscriber.
        if (e == null) return;
        if (e != null) {
            LogUtil.e("ProxyTradeSubscriber错误异常");
            LogUtil.e(StringUtil.isNotEmpty(e.getMessage()) ? e.getMessage() : "错误异常");
        }
        FailResponse failResponse = new FailResponse();
        TradeSubscriberManger.getInstance().removeSubscriber(this);

        if (e instanceof APIExcption) {
            APIExcption excption = (APIExcption) e;
            try {
                // Codes 200401, 401, 401001, 1888 and 1889 are treated as an expired session.
                if (excption.getResultCode().equals("200401") || excption.getResultCode().equals("401")
                        || excption.getResultCode().equals("401001") || excption.getResultCode().equals("1888") || excption.getResultCode().equals("1889")) {
                    // A re-login is tried only while the last account's login is still valid.
                    // Otherwise the raw exception goes to onError and no FailResponse is built.
                    if (UserManger.getInstance().isLoginValid(MutiAccountManger.getInstance().getLastAccount())) {
                        LogUtil.e("进入校验");

                        synchronized (LoginBussiness.LOCK) {
                            LoginBussiness.getInstance().addTradeSubscriber(this);
                        }

                    } else {
                        tradeSubscriber.onError(e);
                    }
                    // Returns so that fail is not called; the queued request is answered later
                    // through executeOriginalFunc.
                    return;
                } else if (excption.getResultCode().equals("401008")|| excption.getResultCode().equals("401009")) {//密码过期/密码弱
                    // On the login page the code falls through to fail so the page can show it.
                    // Elsewhere the forced logout runs and nothing is reported to the subscriber.
                    if (tradeSubscriber.isLoginPage()) {
                        failResponse.setFailCode(excption.getResultCode());
                        failResponse.setFailMsg(excption.getMsg());
                    } else {
                        LoginBussiness.getInstance().enterModifyPwdPage();
                        return;
                    }
                } else {
                    failResponse.setFailCode(excption.getResultCode());
                    failResponse.setFailMsg(excption.getMsg());
                }
            } catch (Exception e2) {
                // Reached, for example, when getResultCode returns null and equals throws. Code
                // and message are then passed on unchanged.
                failResponse.setFailCode(excption.getResultCode());
                failResponse.setFailMsg(excption.getMsg());
            }
        } else if (e instanceof UnknownHostException) {
            failResponse.setFailCode(TradeErrorConstance.UnknownHost);
            failResponse.setFailMsg("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            failResponse.setFailCode(TradeErrorConstance.socketTimeOut);
            failResponse.setFailMsg("请求超时");
        } else if (e instanceof ConnectException) {
            failResponse.setFailCode(TradeErrorConstance.connectException);
            failResponse.setFailMsg("连接失败");
        } else if (e instanceof HttpException) {
            HttpException httpE = (HttpException) e;
            // HTTP 401 follows the same re-login path as the session codes above.
            if (httpE.code() == 401) {
                if (UserManger.getInstance().isLoginValid(MutiAccountManger.getInstance().getLastAccount())) {
                    LogUtil.e("ProxyTradeSubscriber401 并且进入刷session阶段");
                    synchronized (LoginBussiness.LOCK) {
                        LoginBussiness.getInstance().addTradeSubscriber(this);
                    }
                } else {
                    LogUtil.i("超过登录失效");
                    tradeSubscriber.onError(e);
                }
                return;
            } else {
                // For example, a 503 with message Service Unavailable gives code 503 and message
                // 网络请求失败:Service Unavailable.
                failResponse.setFailCode(httpE.code() + "");
                failResponse.setFailMsg("网络请求失败" +
                        (StringUtil.isNotEmpty(httpE.message()) ? (":" + httpE.message()) : ""));
            }
        } else {
            failResponse.setFailCode(TradeErrorConstance.unknownException);
            failResponse.setFailMsg("请求失败");
        }

        tradeSubscriber.fail(failResponse);
    }

    @Override
    public void onNext(Object o) {
        tradeSubscriber.onNext(o);
    }


    /**
     * session过期后通过重试之前的请求Observable来回调view
     *
     * @param success
     */
    public void executeOriginalFunc(boolean success, String res, String msg) {
        // Called by LoginBussiness when login finishes. Because tradeSubscriber is subscribed
        // directly, a second session failure in the replay does not come back through this proxy.
        // On failure, res and msg are the login result's code and message.
        if (success) {
            observable.subscribe(tradeSubscriber);
        } else {
            FailResponse failResponse = new FailResponse();
            failResponse.setFailCode(res);
            failResponse.setFailMsg(msg);
            tradeSubscriber.fail(failResponse);
        }
    }

}
