/*
 * Lets the user view, switch between, delete and add the stored accounts of a multi-account login.
 * The list comes from MutiAccountManger and is shown by a MutiAccountAdapter, whose callbacks
 * drive each action. Deleting the current account logs out through LoginServerApi, and switching
 * accounts auto-logs in through UserManger, with results broadcast as MessageEvent types. The
 * activity registers with EventBus in init and unregisters in onDestroy. In between, handleData
 * reloads the list or finishes on "addCount", "login_out" and "login_in". init needs bar, which
 * only setTitleLayout assigns.
 */
package com.dallelin.trade.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.jpush.JPushLogin;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.adapter.MutiAccountAdapter;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.api.LoginServerApi;
import com.dallelin.trade.net.bean.user.MutiAccountBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MutiAccountActivity extends MyAbsBaseActivity {

    /**
     * Title bar built in setTitleLayout; its right button doubles as the edit/done toggle.
     */
    private TitleBarForNew bar;
    private RecyclerView recyclerView;
    private MutiAccountAdapter mutiAccountAdapter;


    @Override
    public void init() {
        initListView();
        // bar is only assigned in setTitleLayout, so that must have run before init or these calls
        // throw a NullPointerException.
        bar.getBtnRight().setText("编辑");
        bar.getBtnRight().setVisibility(View.VISIBLE);
        bar.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the mode: "编辑" means not editing, so a tap puts the
                // adapter into edit mode and relabels the button "完成"; any other label switches
                // back.
                if (StringUtil.isQualsStr("编辑", bar.getBtnRight().getText().toString())) {
                    mutiAccountAdapter.setEdit(true);
                    bar.getBtnRight().setText("完成");
                } else {
                    mutiAccountAdapter.setEdit(false);
                    bar.getBtnRight().setText("编辑");
                }

            }
        });
        // Registered only after initListView, so handleData always finds the adapter built;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initListView() {
        recyclerView = (RecyclerView) findViewById(R.id.activity_muti_account_list_view);
        mutiAccountAdapter = new MutiAccountAdapter();
        mutiAccountAdapter.setContext(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mutiAccountAdapter);
        // Starts in display mode to match the "编辑" label set on the title button.
        mutiAccountAdapter.setEdit(false);
        mutiAccountAdapter.setData(MutiAccountManger.getInstance().getMutiAccountList(this));
        mutiAccountAdapter.setOnMutiAccountActionListener(new MutiAccountAdapter.OnMutiAccountActionListener() {
            @Override
            public void onDelete(int position, final MutiAccountBean.AccountBean bean) {
                DialogUtils.showAlertDialog(MutiAccountActivity.this, "提示", "确定删除账号" + bean.getUserName() + "吗？删除后，该账号登录状态同步删除", new AlertDialogFragment.AlertDialogOnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The account is removed from storage before the current-account check
                        // below, so both branches start from the shortened stored list.
                        MutiAccountManger.getInstance().removeAccount(MutiAccountActivity.this, bean.getCustomerId());
                        // Deleting the account in use ends the session: the server logout runs,
                        // then local user data is cleared and the login screen opened whether the
                        // request succeeds or fails.
                        if (StringUtil.isQualsStr(bean.getCustomerId(), MutiAccountManger.getInstance().getLastAccount())) {
                            showLoadingDialogNSecLong("正在删除,请稍后");
                            // Push is marked logged out before the request is sent, so this holds
                            // even when logout fails.
                            JPushLogin.getInstance().setIsLogin(false);
                            LoginServerApi commonServerApi = new LoginServerApi();
                            commonServerApi.logout().subscribe(new TradeSubscriber<Object>() {
                                @Override
                                public void call(Object o) {
                                    closeDialog(0);
                                    UserManger.getInstance().clearALLInfo(getApplicationContext());
                                    // Screens listening for "login_out" close themselves;
                                    // handleData in this activity also calls finish on it.
                                    EventBus.getDefault().post(new MessageEvent("login_out"));
                                    Intent intent = new Intent(MutiAccountActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void fail(FailResponse response) {
                                    closeDialog(0);
                                    UserManger.getInstance().clearALLInfo(getApplicationContext());
                                    EventBus.getDefault().post(new MessageEvent("login_out"));
                                    Intent intent = new Intent(MutiAccountActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            // Only for another account: the row is dropped from the adapter list
                            // by its position so the screen matches storage without reloading it.
                            mutiAccountAdapter.getData().remove(position);
                            mutiAccountAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });

            }

            @Override
            public void onChange(int position, final MutiAccountBean.AccountBean bean) {
                // Tapping the account already in use does nothing.
                if (StringUtil.isQualsStr(bean.getCustomerId(), MutiAccountManger.getInstance().getLastAccount())) {
                    return;
                }
                // isLoginValid decides whether the saved session can be reused; if so the app
                // auto-logs in with the account's grand code, otherwise the user is sent to the
                // login screen.
                boolean flag = UserManger.getInstance().isLoginValid(bean.getCustomerId());
                if (flag) {
                    showLoadingDialogNSecLong("账号正在切换中，请稍后...");
                    UserManger.getInstance().autoLoginForMutiAccout(new UserManger.ILoginCallBack() {
                        @Override
                        public void loginSuccess() {
                            // Clears notifications already shown before the switch is announced.
                            changeUser4Push();
                            // Listeners for "login_in", including handleData here, react to the
                            // new login.
                            EventBus.getDefault().post(new MessageEvent("login_in"));
                            closeDialog(0);
                            Toast.makeText(MutiAccountActivity.this, "切换成功", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void loginFail(String errorCode, String errorMsg) {
                            closeDialog(0);
                            // Falls back to a generic failure text when no message is given.
                            Toast.makeText(MutiAccountActivity.this, StringUtil.isEmpty(errorMsg) ? "切换失败" : errorMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.setClass(MutiAccountActivity.this, LoginActivity.class);
                            Bundle b = new Bundle();
                            // Passes the account name to the login screen under the key
                            // "accountName".
                            b.putString("accountName", bean.getUserName());
                            intent.putExtras(b);
                            startActivity(intent);
                        }
                    }, bean.getGrandCode());

                } else {
                    // A grand code that is present on an account whose login is no longer valid
                    // gets the "over 7 days" message; an empty grand code gets the "logged out"
                    // message.
                    if (!StringUtil.isEmpty(bean.getGrandCode())) {
                        Toast.makeText(MutiAccountActivity.this, "已经超过7天免登录时间，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MutiAccountActivity.this, "该账号已登出，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                    Intent intent = new Intent();
                    intent.setClass(MutiAccountActivity.this, LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putString("accountName", bean.getUserName());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }

            @Override
            public void onAddAccount() {
                Intent intent = new Intent();
                intent.setClass(MutiAccountActivity.this, AddAccountActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only clears notifications already posted; nothing else about push changes here.
     */
    private void changeUser4Push() {
        JPushInterface.clearAllNotifications(this);

    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle("账号管理");
        return bar;
    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_muti_account_layout;
    }

    @Override
    public void getDataFormBundler() {

    }

    /**
     * 结束时注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理EventBus的事件
     *
     * @param event 用于处理handle的实体
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        // "addCount" reloads the whole list from storage and redraws it.
        if (event.getTYPE().equals("addCount")) {
            if (mutiAccountAdapter != null) {
                mutiAccountAdapter.setData(MutiAccountManger.getInstance().getMutiAccountList(this));
                mutiAccountAdapter.notifyDataSetChanged();
            }
        }
        if (event.getTYPE().equals("login_out")) {
            finish();
        }
        if (event.getTYPE().equals("login_in")) {
            // If MutiAccountManger reports an account change, this screen closes; otherwise the
            // list is reloaded from storage so it reflects the new login.
            if (MutiAccountManger.getInstance().isAccountChange()) {
                finish();
            } else {
                if (mutiAccountAdapter != null) {
                    mutiAccountAdapter.setData(MutiAccountManger.getInstance().getMutiAccountList(this));
                    mutiAccountAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
