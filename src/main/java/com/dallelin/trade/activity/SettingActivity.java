/*
 * Settings screen with entries for account management, notification settings, clearing the cache,
 * checking for updates, deleting the account, logging out, and a persisted switch for personalised
 * service. Views are bound in init and every entry routes through the one onClick switch. Logout
 * and account deletion send a request behind a confirm dialog, clear local user data, post
 * "login_out" on EventBus and open the login screen. The same EventBus subscription closes this
 * screen when another screen logs out or switches account.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torlalia.jsbridge.utils.UpdateManager;
import com.li.network.HttpRequest;
import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.jpush.JPushLogin;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.user.MutiAccountActivity;
import com.dallelin.trade.entity.AppVersionInfo;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeUpdateManager;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.LoginServerApi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.PhoneInfoTools;
import com.dallelin.utils.SPFactory;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */

public class SettingActivity extends MyAbsBaseActivity implements View.OnClickListener{

    private LinearLayout logout;
    private InfoView cache;
    private InfoView update;
    private InfoView message;
    private InfoView unRegister;
    private ImageView recommendBtn;
    private boolean isOpenRecomment = false;
    /**
     * Preference store for the personalised-service switch. It is created in getDataFormBundler
     * and read by initRecommendView.
     */
    private SPFactory factory;
    private InfoView mutiAccountView;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_setting;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBarForNew = new TitleBarForNew(this);
        titleBarForNew.setTitle(R.string.t_fragment_personal_center_setting);
        return titleBarForNew;
    }

    @Override
    public void getDataFormBundler() {
        factory = new SPFactory(this);
    }

    /**
     * The message-entry visibility set here runs after setView, so this is the value that stays on
     * screen. The EventBus registration is paired with the unregistration in onDestroy.
     */
    @Override
    public void init() {
        mutiAccountView = (InfoView) findViewById(R.id.setting_info_muti_account_view);
        message = (InfoView) findViewById(R.id.setting_info_xiaoxi);
        cache = (InfoView) findViewById(R.id.setting_info_huancun);
        update = (InfoView) findViewById(R.id.setting_info_update);
        logout = (LinearLayout) findViewById(R.id.setting_lin_logout);
        unRegister = (InfoView) findViewById(R.id.setting_info_unrigster);
        recommendBtn = (ImageView) findViewById(R.id.setting_info_recommend_btn);
        setView();
        EventBus.getDefault().register(this);
        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/message")) {
            message.setVisibility(View.VISIBLE);
        } else {
            message.setVisibility(View.GONE);
        }
    }



    private void setView() {
        message.init(getResources().getString(R.string.t_setting_message));
        cache.init("清空缓存");
        update.init(getResources().getString(R.string.t_fragment_personal_center_check_update));
        update.setData(PhoneInfoTools.getVersionName(this));
        unRegister.init("注销");
        mutiAccountView.init("账号管理");
        mutiAccountView.setOnClickListener(this);
        message.setOnClickListener(this);
        cache.setOnClickListener(this);
        update.setOnClickListener(this);
        logout.setOnClickListener(this);
        unRegister.setOnClickListener(this);
        boolean isShow = UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/message");
        message.setVisibility(isShow?View.GONE: View.VISIBLE);
        initRecommendView();
    }

    /**
     * The switch state comes from the "isOpenRecmment" preference, which defaults to off. A tap
     * only asks for confirmation. The flag, the stored value and the icon change together only on
     * the positive button, so cancelling leaves all three as they were.
     */
    private void initRecommendView() {
        isOpenRecomment = factory.getBooleanVale("isOpenRecmment", false);
        recommendBtn.setImageResource(isOpenRecomment ? R.drawable.login_cb_y : R.drawable.login_cb_n);
        recommendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQueryDialog(isOpenRecomment?"关闭":"开启", "您确认"+(isOpenRecomment?"关闭":"开启")+"个性化服务", new AlertDialogFragment.AlertDialogOnClickListener(){
                    @Override
                    public void onPositiveClick() {
                        isOpenRecomment = !isOpenRecomment;
                        factory.setValue("isOpenRecmment", isOpenRecomment);
                        recommendBtn.setImageResource(isOpenRecomment ? R.drawable.login_cb_y : R.drawable.login_cb_n);
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
            }
        });
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String toastStr) {

    }

    @Override
    public void toDoFail(String failMsg) {

    }

    @Override
    public void toBegin() {

    }


    /**
     * Each case is matched by view id. Every view passed to setOnClickListener(this) in setView
     * has a case here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing is done in the same call, so the loading dialog is opened and closed at
            // once before the toast.
            case R.id.setting_info_huancun:
                showLoadingDialogNSecLong("正在清除...");
                UserManger.getInstance().clearCache(this);
                closeDialog(0);
                Toast.makeText(this, "已清除缓存信息", Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting_lin_logout:
                    showQueryDialog("退出登录", "您确定退出登录么？", new AlertDialogFragment.AlertDialogOnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoadingDialogNSecLong("正在退出,请稍后");
                        UmengUtils.onCountEvent(SettingActivity.this, "0041");
                        JPushLogin.getInstance().setIsLogin(false);
                        LoginServerApi loginServerApi = new LoginServerApi();
                        // Success and failure run the same steps, so the local session is always
                        // dropped even if the server logout fails. The posted "login_out" also
                        // reaches this screen's own handleData.
                        loginServerApi.logout().subscribe(new TradeSubscriber<Object>() {
                            @Override
                            public void call(Object o) {
                                closeDialog(0);
                                 UserManger.getInstance().clearALLInfo(SettingActivity.this);
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                intent.putExtra("fromPage", "setting");
                                startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
                                EventBus.getDefault().post(new MessageEvent("login_out"));
                                finish();
                            }

                            @Override
                            public void fail(FailResponse failResponse) {
                                closeDialog(0);
                                UserManger.getInstance().clearALLInfo(SettingActivity.this);
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                intent.putExtra("fromPage", "setting");
                                startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
                                EventBus.getDefault().post(new MessageEvent("login_out"));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

                break;
            case R.id.setting_info_update:
                // Packages ending in test, uat, fat or develop use the bridge library's update
                // check. Every other package uses TradeUpdateManager behind a loading dialog.
                if (StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.test")
                        || StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.uat")
                        || StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.fat")
                        || StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.develop")) {
                    UpdateManager.getInstance().checkUpdate(this, true);
                } else {
                    showLoadingDialogNSecLong("正在检测..");
                    TradeUpdateManager.getInstance().checkVesion(this, new TradeUpdateManager.VersionCallBack() {
                        @Override
                        public void versionInfo(boolean hasNew, AppVersionInfo versionInfo) {
                            // Uses the no-argument closeDialog below, which only dismisses the
                            // loading dialog if it is showing. The update dialog appears only when
                            // a newer version is reported with non-null info, and anything else
                            // shows the "no update" toast.
                            closeDialog();
                            if (hasNew && versionInfo != null) {
                                TradeUpdateManager.getInstance().showUpdatDiloag(SettingActivity.this, versionInfo);
                            } else {
                                Toast.makeText(SettingActivity.this, R.string.soft_update_no, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
                break;
            case R.id.setting_info_xiaoxi:
                Intent intent = new Intent(this, PushSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_info_unrigster:
                showQueryDialog("注销账号", "您确定注销当前账号么？", new AlertDialogFragment.AlertDialogOnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoadingDialogNSecLong("正在注销，请稍后");
                        UserServerApi userServerApi = new UserServerApi();
                        // User data is cleared only on success. On failure the server message is
                        // shown and the user stays logged in.
                        MyRequestDispatch.excute(userServerApi.unRegister(), new TradeSubscriber() {
                            @Override
                            public void call(Object o) {
                                closeDialog(0);
                                Toast.makeText(SettingActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                                // Clears data and builds the login intent with the network layer's
                                // context rather than this activity. The intent is started in a
                                // new task.
                                UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                                EventBus.getDefault().post(new MessageEvent("login_out"));
                                Intent intent = new Intent();
                                intent.setClass(HttpRequest.getInstance().getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void fail(FailResponse failResponse) {
                                closeDialog(0);
                                Toast.makeText(SettingActivity.this, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                break;
            case R.id.setting_info_muti_account_view:
                Intent mutiAccountIntent = new Intent();
                mutiAccountIntent.setClass(this, MutiAccountActivity.class);
                startActivity(mutiAccountIntent);
                break;
        }
    }
    /**
     * 显示确认对话框
     */
    private void showQueryDialog(String title, String message, AlertDialogFragment.AlertDialogOnClickListener confirmListener) {
        DialogUtils.showAlertDialog(this, title, message, confirmListener);
    }

    /**
     * Checks for null and for isShowing so it can run after the dialog was already dismissed.
     */
    private void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_setting);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * "login_out" always closes the screen. "login_in" closes it only when the account changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("login_out")) {
            finish();
        }
        if (messageEvent.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange()) {
                finish();
            }
        }
    }
}
