/*
 * Base RxJava subscriber for trade network calls: a non-null value goes to call(), and a null
 * value or any error is turned into a FailResponse for fail(). Depending on the constructor, it
 * registers itself with the shared TradeSubscriberManger, and it removes itself again in
 * onCompleted and onError. The listed session-expiry result codes and HTTP 401 cancel every
 * registered subscriber. When BaseApplication.numberAcCount is above zero, they also clear user
 * info, show a toast and open LoginActivity, returning without calling fail(). Subclasses supply
 * call and fail.
 */
package com.dallelin.trade.net.subscriber;

import android.content.Intent;
import android.os.Bundle;

import com.li.network.HttpRequest;
import com.renladex.APIExcption;
import com.renladex.response.FailResponse;
import com.dallelin.base.BaseApplication;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.TradeErrorConstance;
import com.dallelin.trade.net.login.LoginBussiness;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 类说明  Subscriber基类
 */

public abstract class TradeSubscriber<T> extends Subscriber<T> {
private boolean isLoginPage = false;
/**
 * When true, the session-expiry result codes of an APIExcption are reported through fail() instead
 * of forcing a logout. It defaults to false and has no effect on the HTTP 401 branch.
 */
private boolean isLogin;

    /**
     * Always registers, so allUnsubscribed can cancel this subscriber.
     */
    public TradeSubscriber() {
        super();
        TradeSubscriberManger.getInstance().addSubscriber(this);
    }

    /**
     * Registers only when the flag is true; an unregistered subscriber is never cancelled by
     * allUnsubscribed.
     */
    public TradeSubscriber(boolean isNeedCache) {
        super();
        if (isNeedCache) {
            TradeSubscriberManger.getInstance().addSubscriber(this);
        }
    }

    /**
     * Same registration rule as the one-argument constructor, and also stores isLogin.
     */
    public TradeSubscriber(boolean isNeedCache , boolean isLogin) {
        super();
        if (isNeedCache) {
            TradeSubscriberManger.getInstance().addSubscriber(this);
        }
        this.isLogin = isLogin;
    }

    public void setLoginPage(boolean isLoginPage) {
        this.isLoginPage = isLoginPage;
    }

    public boolean isLoginPage() {
        return isLoginPage;
    }

    /**
     * Completion only unregisters; it calls neither call nor fail.
     */
    @Override
    public void onCompleted() {
        //结束后从列表中移除当前subscriber
        TradeSubscriberManger.getInstance().removeSubscriber(this);
    }

    /**
     * A null error returns at once, so neither fail() nor removal happens.
     */
    @Override
    public void onError(Throwable e) {
        if (e == null) {
            return;
        }
        if (e!=null){
            LogUtil.e("TradeSubscribe错误异常");
            LogUtil.e(StringUtil.isNotEmpty(e.getMessage())?e.getMessage():"错误异常");
        }
        // Each branch below fills this response, and fail() receives it at the end unless a logout
        // branch has already returned.
        FailResponse failResponse = new FailResponse();
        //移除当前订阅关系
        TradeSubscriberManger.getInstance().removeSubscriber(this);
        if (e instanceof APIExcption) {
            APIExcption apiExcption = (APIExcption) e;
            try{
            // An expiry code counts only while isLogin is false. Any other code, or isLogin set to
            // true, goes to the else branch.
            if ((apiExcption.getResultCode().equals("200401") || apiExcption.getResultCode().equals("401")||apiExcption.getResultCode().equals("401001")||apiExcption.getResultCode().equals("401002"))
                    && !isLogin) {
                LogUtil.i("APIExcption登录失效");
                // This subscriber was removed just above, so this cancels only the others.
                TradeSubscriberManger.getInstance().allUnsubscribed();
                // When numberAcCount is not above zero, no navigation happens and the expiry
                // reaches fail() with the server's code and message.
                if(BaseApplication.numberAcCount>0) {
                    if (LoginBussiness.url!=null){
                        LoginBussiness.takeNotesForLoginSource(LoginBussiness.url,"","app");
                        // Cleared after recording, so a later expiry does not record the same url
                        // again.
                        LoginBussiness.url=null;
                    }
                    UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                    ToastUtils.showS(HttpRequest.getInstance().getContext(),apiExcption.getMsg());
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putString("from", "refresh_login_native");
                    intent.putExtras(b);
                    intent.setClass(HttpRequest.getInstance().getContext(), LoginActivity.class);
                    // Needed when the context used to start the activity is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HttpRequest.getInstance().getContext().startActivity(intent);
                    // Skips fail(), so the caller gets no failure callback on this path.
                    return;
                }else {
                    failResponse.setFailCode(apiExcption.getResultCode());
                    failResponse.setFailMsg(apiExcption.getMsg());
                }
            } else {
                // Keeps the code 401008 but replaces the server message with fixed password-reset
                // text.
                if (apiExcption.getResultCode().equals("401008")){
                    failResponse.setFailCode(apiExcption.getResultCode());
                    failResponse.setFailMsg("为加强数据保护，示例平台安全升级，请您重置密码");
                }else {
                    failResponse.setFailCode(apiExcption.getResultCode());
                    failResponse.setFailMsg(apiExcption.getMsg());
                }
            }
            }catch (Exception apie){
                // Also reached when getResultCode() is null, because equals then throws. fail()
                // still runs with the raw code and message.
                failResponse.setFailCode(apiExcption.getResultCode());
                failResponse.setFailMsg(apiExcption.getMsg());
            }
        } else if (e instanceof UnknownHostException) {
            // Each network exception type maps to its own TradeErrorConstance code and a fixed
            // message.
            failResponse.setFailCode(TradeErrorConstance.UnknownHost);
            failResponse.setFailMsg("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            failResponse.setFailCode(TradeErrorConstance.socketTimeOut);
            failResponse.setFailMsg("请求超时");
        } else if (e instanceof ConnectException) {
            failResponse.setFailCode(TradeErrorConstance.connectException);
            failResponse.setFailMsg("连接失败");
        } else if (e instanceof HttpException) {
            try{
            HttpException httpException = ((HttpException) e);
            // HTTP 401 is treated as expiry whatever isLogin is.
            if (httpException.code()==401){
                LogUtil.i("httpException登录失效");
                TradeSubscriberManger.getInstance().allUnsubscribed();
                if(BaseApplication.numberAcCount>0){
                    if (LoginBussiness.url!=null){
                        LoginBussiness.takeNotesForLoginSource(LoginBussiness.url,"","app");
                        LoginBussiness.url=null;
                    }
                    UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                    ToastUtils.showS(HttpRequest.getInstance().getContext(),"未登录或登录状态已失效，请重新登录!");
                    Intent intent = new Intent();
                    intent.setClass(HttpRequest.getInstance().getContext(),LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putString("from", "refresh_login_native");
                    intent.putExtras(b);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HttpRequest.getInstance().getContext().startActivity(intent);
                    return;
                }else{
                    // Without navigation, every other subscriber is still cancelled and fail()
                    // gets code "401".
                    TradeSubscriberManger.getInstance().allUnsubscribed();
                    failResponse.setFailCode("401");
                    failResponse.setFailMsg("未登录或登录状态已失效，请重新登录!");
                }
            }else {
                // For example, status 500 with message "Server Error" gives code "500" and message
                // "网络请求失败:Server Error". An empty message leaves only the prefix.
                failResponse.setFailCode(httpException.code() + "");
                failResponse.setFailMsg("网络请求失败" + (StringUtil.isNotEmpty(httpException.message()) ? (":" + httpException.message()) : ""));
            }}catch (Exception ee){
                //取消所有订阅关系
                TradeSubscriberManger.getInstance().allUnsubscribed();
                // Any exception thrown while handling the HttpException is reported as a 401
                // expiry after cancelling all subscribers.
                failResponse.setFailCode("401" );
                failResponse.setFailMsg("未登录或登录状态已失效，请重新登录!");
            }
        } else {
            // Every other throwable gets a generic code and message.
            failResponse.setFailCode(TradeErrorConstance.unknownException);
            failResponse.setFailMsg("请求失败");
        }
        fail(failResponse);
    }

    @Override
    public void onNext(T t) {
        // Values are not unregistered here; that waits for onCompleted.
        if (t != null) {
            call(t);
        } else {
            // A null value is reported as an unknown failure instead of reaching call().
            FailResponse failResponse = new FailResponse();
            failResponse.setFailCode(TradeErrorConstance.unknownException);
            failResponse.setFailMsg("请求失败");
            fail(failResponse);
        }
    }

    /**
     * 网络请求成功回调
     * @param t
     */
    public abstract void call(T t);

    /**
     * 网络请求错误回调
     * @param failResponse
     */
    public abstract void fail(FailResponse failResponse);

}
