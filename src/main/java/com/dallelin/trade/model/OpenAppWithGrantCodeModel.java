/*
 * Turns an incoming grant code into a logged-in session and then opens the target URL in the
 * business web view. action() exchanges the code, and when no user is logged in it stores the new
 * session, records the login time, posts a "login_in" event and calls openUrl. When a different
 * customer is logged in, it does the same only after the user confirms the switch in a dialog.
 * When the same customer is already logged in, it refreshes the session and opens the page with
 * the saved secret-screen flag. openUrl asks the server whether screenshots are allowed, saves the
 * answer and opens the page.
 */
package com.dallelin.trade.model;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.BaseActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.manger.ZhipanUtils;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.LoginServerApi;
import com.dallelin.trade.net.bean.common.IsSecretScreenBean;
import com.dallelin.trade.net.bean.user.UserSessionBeanResultBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class OpenAppWithGrantCodeModel {
    /**
     * Used for toasts, dialogs and starting the web view; loading dialogs are shown and closed
     * only when it is a BaseActivity.
     */
    private Context context;
    private String grantCode4Icome;
    private String targetUrl;

    public OpenAppWithGrantCodeModel(Context context, String grantCode4Icome, String targetUrl) {
        this.context = context;
        this.grantCode4Icome = grantCode4Icome;
        this.targetUrl = targetUrl;
    }

    public void action(){
        // An empty grant code makes no request and shows a toast instead.
        if (StringUtil.isNotEmpty(grantCode4Icome)) {
            if(this.context instanceof BaseActivity) {
                ((BaseActivity) this.context).showLoadingDialogNSecLong("正在获取用户信息，请稍等。。。");
            }
            new LoginServerApi().refushAuthWithNoSessionId(grantCode4Icome).subscribe(new TradeSubscriber<UserSessionBeanResultBean>(false, true) {
                @Override
                public void call(UserSessionBeanResultBean userSessionBeanResultBean) {
                    // With no current login, the reply becomes the session without asking the
                    // user.
                    if (!UserManger.getInstance().isLogin()) {
                        UserManger.getInstance().syncLoginInfo(
                                userSessionBeanResultBean.getUserSession(),
                                userSessionBeanResultBean.isFromIcome(),
                                userSessionBeanResultBean.getAuthentication());
                        LoginValidModel.saveLoginTime(context);
                        EventBus.getDefault().post(new MessageEvent("login_in"));
                        openUrl();
                    } else {
                        // The loading dialog closes here because this branch may open the page or
                        // show a confirm dialog without going through openUrl.
                        if(context instanceof BaseActivity)
                            ((BaseActivity) context).closeDialog(0);
                        // Customer ids are compared to choose between a silent refresh and an
                        // account switch.
                        if (StringUtil.isQualsStr(UserManger.getInstance().getCustomerId(false),
                                userSessionBeanResultBean.getUserSession().getCustomer().getCustomerId())) {
                            UserManger.getInstance().syncLoginInfo(
                                    userSessionBeanResultBean.getUserSession(),
                                    userSessionBeanResultBean.isFromIcome(),
                                    userSessionBeanResultBean.getAuthentication());
                            // Reads the flag saved by an earlier openUrl instead of asking the
                            // server again.
                            boolean isSecretScreen = ZhipanUtils.isSecretScreen4User(context);
                            openWebView(isSecretScreen);
                        } else {
                            DialogUtils.showAlertDialog(context, "提示", "icome账户与已登录账号不一致，点击确认自动切换至icome账号",
                                    new AlertDialogFragment.AlertDialogOnClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // A new loading dialog covers the switch; openUrl
                                            // closes it when its secret-screen request returns.
                                            if(context instanceof BaseActivity)
                                                ((BaseActivity) context).showLoadingDialogNSecLong("正在切换，请稍等。。。");
                                            UserManger.getInstance().syncLoginInfo(
                                                    userSessionBeanResultBean.getUserSession(),
                                                    userSessionBeanResultBean.isFromIcome(),
                                                    userSessionBeanResultBean.getAuthentication());
                                            LoginValidModel.saveLoginTime(context);
                                            EventBus.getDefault().post(new MessageEvent("login_in"));
                                            openUrl();
                                        }

                                        // Declining keeps the current login and opens nothing.
                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    });
                        }
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // A failure closes the loading dialog and shows the server message only when
                    // it is non-empty; nothing else changes.
                    if(context instanceof BaseActivity)
                        ((BaseActivity) context).closeDialog(0);
                    if (StringUtil.isNotEmpty(failResponse.getFailMsg()))
                        Toast.makeText(context,
                                failResponse.getFailMsg(),
                                Toast.LENGTH_SHORT).show();
                }
            });
        } else Toast.makeText(this.context, "grandCode为空", Toast.LENGTH_SHORT).show();
    }

    public void openUrl(){
        // With an empty target URL, no request is made and no page opens.
        if (StringUtil.isNotEmpty(targetUrl)) {
            new CommonServerApi().isSecretScreen().subscribe(new TradeSubscriber<IsSecretScreenBean>() {
                @Override
                public void call(IsSecretScreenBean isSecretScreenBean) {
                    if(context instanceof BaseActivity)
                        ((BaseActivity) context).closeDialog(0);
                    // A reply without data closes the dialog but opens nothing.
                    if (isSecretScreenBean != null && isSecretScreenBean.getData() != null) {
                        //保存密屏状态
                        ZhipanUtils.saveSecretScreen4User(context, !isSecretScreenBean.getData().isCanScreenshot());
                        // The flag is the inverse of canScreenshot: a reply with canScreenshot
                        // false saves true and opens the page in secret-screen mode.
                        openWebView(!isSecretScreenBean.getData().isCanScreenshot());
                    }
                }

                @Override
                public void fail(FailResponse errorResponse) {
                    if(context instanceof BaseActivity)
                        ((BaseActivity) context).closeDialog(0);
                    // When the server cannot be asked, the page still opens, defaulting to
                    // secret-screen mode.
                    ZhipanUtils.saveSecretScreen4User(context, true);
                    openWebView(true);
                }
            });
        }
    }

    private void openWebView(boolean isSecretScreen) {
        // Only the target URL and the secret-screen flag come from this model; the other bundle
        // arguments are fixed.
        Intent intent1 = new Intent(context, TradeX5WebView4BuisActivity.class);
        intent1.putExtras(TradeX5WebView4BuisActivity.getMyBundle("", targetUrl, true, 0,
                        "", false, isSecretScreen, false));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof android.app.Activity)) intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    public interface ObserveUserInfo{
        public boolean isChangeUser();

        public void currentUserInfo(UserSessionBeanResultBean userSessionBeanResultBean);
    }
}
