/*
 * Coordinates re-login when requests fail because the session has expired. ProxyTradeSubscriber
 * instances are queued through addTradeSubscriber, and the first one queued starts
 * UserManger.autoLogin with this object as the callback. loginSuccess or loginFail then replays or
 * fails every queued request and empties the queue. The static flags isAutoLogin and
 * isSuccessAutoLogin, checked under LOCK when requests are added, keep concurrent failures from
 * starting a second login and let requests run at once after a login has succeeded. On failure the
 * class also records the login source, clears the account and opens LoginActivity.
 */
package com.dallelin.trade.net.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.li.network.HttpRequest;
import com.renladex.response.FailResponse;
import com.dallelin.base.BaseApplication;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.manger.TradeHttpStatus;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.ProxyTradeSubscriber;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.net.subscriber.TradeSubscriberManger;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 自动登录业务逻辑封装
 */
public class LoginBussiness implements UserManger.ILoginCallBack {


    /**
     * Created lazily in getInstance under LOCK. loginSuccess and loginFail also synchronize on it
     * while they swap the queue.
     */
    private static LoginBussiness instance;

    /**
     * Static, so it is shared by every caller. On failure it is passed as the loginType to
     * takeNotesForLoginSource, and it is reset to null after either result.
     */
    public static String url;

    /**
     * Holds the requests waiting for the running auto-login. CopyOnWriteArrayList lets the result
     * callbacks iterate over a snapshot while other threads add entries.
     */
    private CopyOnWriteArrayList<ProxyTradeSubscriber> tradeSubscriberList = new CopyOnWriteArrayList<>();

    /**
     * 是否正在自动登录，如果已经在自动登录就不需要其他 联系就直接添加到登陆校验队列中即可
     */
    private static boolean isAutoLogin;
    /**
     * 是否登陆成功,如果需要在其他非请求的地方判断是否登陆成功 ，请使用该标识，登陆成功可以改为true,如果有登出操作，可以置为false
     */
    public static boolean isSuccessAutoLogin;
    /**
     * 登陆校验回调
     */
    private OnLoginCallBack onLoginCallBack;

    private LoginBussiness() {

    }

    /**
     * 报文体中带有loginType:url字段就要给该字段赋值
     */
    public void setUrl(String url) {
        // The static field is written only when the given value is non-null. It is reset to null
        // after every login result.
        if (null != url) {
            this.url = url;
        }
    }

    /**
     * 设置登录校验的回调接口
     *
     * @param onLoginCallBack
     */
    public void setOnLoginCallBack(OnLoginCallBack onLoginCallBack) {
        // Replaces any earlier callback. The callback fires once and is then nulled, either after
        // a login result or when addTradeSubscriber finds that login already succeeded.
        this.onLoginCallBack = onLoginCallBack;
    }

    /**
     * Shared monitor used here and by ProxyTradeSubscriber around addTradeSubscriber, so only one
     * caller at a time can check the flags and start autoLogin.
     */
    public static final Object LOCK = new Object();


    /**
     * Holds both the class monitor and LOCK, and every caller gets the same instance.
     */
    public static synchronized LoginBussiness getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LoginBussiness();
            }
            return instance;
        }
    }

    /**
     * @param tradeSubscriber 添加到登陆校验的队列
     */
    public void addTradeSubscriber(ProxyTradeSubscriber tradeSubscriber) {
        synchronized (LOCK) {
            if (tradeSubscriberList == null) {
                tradeSubscriberList = new CopyOnWriteArrayList<>();
            }
            LogUtil.e("现在isSuccessAutoLogin=" + isSuccessAutoLogin + "isAutoLogin=" + isAutoLogin);
            // Once a login has succeeded nothing is queued. The callback and the given request run
            // at once, and the request does so by resubscribing its original Observable.
            if (isSuccessAutoLogin) {
                if (null != onLoginCallBack) {
                    onLoginCallBack.onLogin(true);
                    onLoginCallBack = null;
                }
                if (null != tradeSubscriber) {
                    tradeSubscriber.executeOriginalFunc(true, "", "");
                }
                return;
            }
            // A null subscriber only returns when no login has succeeded yet; it never starts a
            // login.
            if (tradeSubscriber == null) return;
            // Duplicates are skipped, so a request that fails twice while login is running is
            // replayed only once.
            if (!tradeSubscriberList.contains(tradeSubscriber)) {
                tradeSubscriberList.add(tradeSubscriber);
            }
            // Only the first queued request starts autoLogin, and later ones wait in the list for
            // the same result. For example, three 401 responses arriving together add three
            // entries and call autoLogin once.
            if (!isAutoLogin) {
                isAutoLogin = true;
                UserManger.getInstance().autoLogin(this, true);
            }
        }
    }

    /**
     * 添加登陆校验的回调方法，会立即启动登录动作
     *
     * @param onLoginCallBack
     */
    public void addCheckLogin(OnLoginCallBack onLoginCallBack) {
        synchronized (LOCK) {
            // Unlike addTradeSubscriber, this overwrites any waiting callback and always calls
            // autoLogin, without checking or setting isAutoLogin.
            this.onLoginCallBack = onLoginCallBack;
            UserManger.getInstance().autoLogin(this, true);
        }
    }


    /**
     * 进入密码修改页面
     */
    public synchronized void enterModifyPwdPage() {
        synchronized (LOCK) {
            // isAutoLogin works as a guard here, so repeated password-expiry errors inside the
            // window log out only once. While it is set, addTradeSubscriber also queues requests
            // without starting a login.
            if (!isAutoLogin) {
                isAutoLogin = true;
                // 清除所有的联接
                TradeSubscriberManger.getInstance().allUnsubscribed();
                // 清除当前帐户信息
                UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                // 通知登出
                EventBus.getDefault().post(new MessageEvent("login_out"));
                // The reset-password screen opens only when numberAcCount is above zero. Otherwise
                // the user is logged out and no page is shown.
                if (BaseApplication.numberAcCount > 0) {
                    ToastUtils.showS(HttpRequest.getInstance().getContext(), "为加强数据保护，示例网安全升级，请您重置密码");
                    Intent intent = new Intent();
                    intent.setClass(HttpRequest.getInstance().getContext(), LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("errCode", "401008");
                    bundle.putString("errMsg", "为加强数据保护，示例网安全升级，请您重置密码");
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HttpRequest.getInstance().getContext().startActivity(intent);
                }
                // Releases the guard after 5000 ms, which lets a later expiry run the logout
                // again.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(5000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isAutoLogin = false;
                    }
                }.start();
            }
        }
    }

    @Override
    public void loginSuccess() {
        // Set before the queue is replayed, so requests arriving from now on run immediately in
        // addTradeSubscriber instead of being queued.
        isSuccessAutoLogin = true;
        refreshLoginSuccess(HttpRequest.getInstance().getContext());
        if (null != onLoginCallBack) {
            onLoginCallBack.onLogin(true);
            onLoginCallBack = null;
        }
        // Each queued request resubscribes its original Observable. Requests that arrive meanwhile
        // see isSuccessAutoLogin and run directly rather than being added.
        for (ProxyTradeSubscriber tradeSubscriber : tradeSubscriberList) {
            tradeSubscriber.executeOriginalFunc(true, "", "");
        }
        isAutoLogin = false;
        url = null;
        // Clears and replaces the list, so the next login round starts with an empty queue.
        synchronized (instance) {
            tradeSubscriberList.clear();
            tradeSubscriberList = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public void loginFail(String res, String msg) {
        if (null != onLoginCallBack) {
            onLoginCallBack.onLogin(false);
            onLoginCallBack = null;
        }
        // Records the failure using the stored url as the login type, before url is cleared.
        takeNotesForLoginSource(url, "", "app");
        url = null;
        UserManger.getInstance().clearLoginCallBack();
        // Queued requests receive fail with the login's res code and msg; they are not retried.
        for (ProxyTradeSubscriber tradeSubscriber : tradeSubscriberList) {
            tradeSubscriber.executeOriginalFunc(false, res, msg);
        }
        // msg is passed as the sourceUrl argument, so the url extra in the LoginActivity bundle
        // holds the message text.
        refreshLoginFail(UserManger.getInstance().getContext(), res, msg, "refresh_login_native", msg);
        isAutoLogin = false;
        synchronized (instance) {
            tradeSubscriberList.clear();
            tradeSubscriberList = new CopyOnWriteArrayList<>();
        }
    }


    /**
     * 刷新登录成功
     *
     * @param context
     */
    public static void refreshLoginSuccess(Context context) {
        EventBus.getDefault().post(new MessageEvent("login_in"));
        UserManger.getInstance().clearLoginCallBack();
        UserManger.getInstance().setAlias(context, UserManger.getInstance().getCustomerId(false));
    }

    /**
     * 刷新登录失败
     *
     * @param context
     * @param res
     * @param msg
     * @param from
     * @param sourceUrl
     */
    public static void refreshLoginFail(Context context, String res, final String msg, String from, String sourceUrl) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        //清除用户信息
        UserManger.getInstance().clearALLInfo(context);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("url", sourceUrl);
        // Three outcomes. An overdue or weak password passes code and message to LoginActivity.
        // TX06 and any other code show a toast instead, and the last case appends the code: res
        // 500 with msg Busy shows Busy（500).
        if (StringUtil.isQualsStr(res, TradeHttpStatus.LOGIN_FAIL_PWD_OVERDUE)
                || StringUtil.isQualsStr(res, TradeHttpStatus.LOGIN_FAIL_PWD_WEAK)) {
            bundle.putString("errCode", res);
            bundle.putString("errMsg", StringUtil.isNotEmpty(msg) ? msg : context.getResources().getString(R.string.login_fail_msg_modify_pwd));
        } else  if (StringUtil.isQualsStr(res, TradeHttpStatus.LOGIN_FAIL_TX06)){
            ToastUtils.showS(context, StringUtil.isNotEmpty(msg) ? msg : context.getResources().getString(R.string.login_fail_msg_tx06));
        }  else {
            ToastUtils.showS(context, StringUtil.isNotEmpty(msg) ? (msg+"（"+res+")") : "未登录或登录状态已失效，请重新登录!（" + res + ")");
        }
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the HttpRequest context with FLAG_ACTIVITY_NEW_TASK, which a non-Activity
        // context needs. LoginActivity opens in all three cases.
        HttpRequest.getInstance().getContext().startActivity(intent);
    }


    public static void takeNotesForLoginSource(String loginType, String source, String appName) {
        CommonServerApi api = new CommonServerApi();
        // In loginFail this runs before refreshLoginFail clears the account, so the grant code and
        // token are still set.
        String grantcode = UserManger.getInstance().getAuthenticationBean().getGrantCode();
        String token = UserManger.getInstance().getToken();
        // Both outcomes are ignored; the request only records the login source.
        api.takeNotesForLoginSource(grantcode, loginType, source, appName, token).subscribe(new TradeSubscriber<Object>() {
            @Override
            public void fail(FailResponse failResponse) {

            }

            @Override
            public void call(Object data) {

            }
        });
    }

    /**
     * 登陆回调
     */
    public interface OnLoginCallBack {
        /**
         * Called once with the outcome of the login the caller waited for.
         */
        void onLogin(boolean isSuccess);
    }

}
