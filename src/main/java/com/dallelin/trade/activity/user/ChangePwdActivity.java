/*
 * Changes the login password. The submit click checks the old, new and confirmation fields, opens
 * a loading dialog and hands all three to ChangePwdPersenter. The activity is the presenter's
 * ChangePwdView, so results arrive either as showToast, which closes that dialog, or as acfinish,
 * which logs the user out. acfinish clears the login state, opens LoginActivity and posts
 * "login_out", an event that this activity's own handleData also acts on by finishing.
 */
package com.dallelin.trade.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.jpush.JPushLogin;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.presenter.api.ChangePwdPersenter;
import com.dallelin.trade.presenter.impl.ChangePwdPersenterImpl;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.viewunit.PwdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码主页面
 */
public class ChangePwdActivity extends MyAbsBaseActivity implements View.OnClickListener, ChangePwdPersenterImpl.ChangePwdView {
    private PwdTextView edt_sourcepwd, edt_newpwd, edt_compwd;
    private BorderTextView submitBTV;
    private ChangePwdPersenter persenter;

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_changepwd;
    }

    @Override
    public void init() {
        persenter = new ChangePwdPersenterImpl(this);
        edt_sourcepwd = (PwdTextView) findViewById(R.id.t_changepwd_pwd);
        edt_sourcepwd.getPwdView().setHint("请输入旧密码");
        edt_sourcepwd.isCanReviewPwd(false);
        edt_newpwd = (PwdTextView) findViewById(R.id.t_changepwd_new);
        edt_newpwd.getPwdView().setHint("请输入新密码");
        edt_newpwd.isCanReviewPwd(false);
        edt_compwd = (PwdTextView) findViewById(R.id.t_changepwd_newagain);
        edt_compwd.getPwdView().setHint("请再次确认新密码");
        edt_compwd.isCanReviewPwd(false);
        submitBTV = (BorderTextView) findViewById(R.id.btv_submit);
        submitBTV.setOnClickListener(this);
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String message) {

    }

    @Override
    public void toDoFail(String message) {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("修改密码");
        return tbfn;
    }

    @Override
    public void onClick(View view) {
        // Only the submit view gets this listener, so onClick does not check the view id.
        if (checkData()) {
            showLoadingDialogNSecLong("正在提交中，请稍后");
            persenter.ChangePwd(edt_sourcepwd.getPwd(), edt_newpwd.getPwd(), edt_compwd.getPwd());
        }
    }


    /**
     * The order decides which message appears: missing fields first, then new equal to old, then
     * new not matching the confirmation. For old "abc", new "abc", confirm "abd", the user sees
     * the same-as-old message, not the mismatch one.
     */
    private boolean checkData() {
        if (StringUtil.isEmpty(edt_sourcepwd.getPwd())) {
            ToastUtils.showS(ChangePwdActivity.this, "请输入原始密码!");
            return false;
        }

        if (StringUtil.isEmpty(edt_newpwd.getPwd())) {
            ToastUtils.showS(ChangePwdActivity.this, "请输入新密码!");
            return false;
        }

        if (StringUtil.isEmpty(edt_compwd.getPwd())) {
            ToastUtils.showS(ChangePwdActivity.this, "请确认新密码!");
            return false;
        }

        if (edt_sourcepwd.getPwd().equals(edt_newpwd.getPwd())) {
            ToastUtils.showS(ChangePwdActivity.this, "新密码不能与原密码相同!");
            return false;
        }

        if (!edt_newpwd.getPwd().equals(edt_compwd.getPwd())) {
            ToastUtils.showS(ChangePwdActivity.this, "两次密码不一致，请重新输入!");
            return false;
        }
        return true;
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_modify_pwd);
    }

    @Override
    public void ShowData() {
        toShowData();
    }

    @Override
    public void showToast(String message) {
        // Closes the dialog opened in onClick before showing the message, whatever the message is.
        closeDialog(0);
        ToastUtils.showS(ChangePwdActivity.this, message);
    }

    @Override
    public void acfinish() {
        // The login flag and stored user info are cleared before LoginActivity starts and before
        // "login_out" is posted, so the cleanup is done before any subscriber reacts to that
        // event.
        JPushLogin.getInstance().setIsLogin(false);
        UserManger.getInstance().clearALLInfo(ChangePwdActivity.this);
        startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
        // Every registered screen whose handleData treats "login_out" as a close signal receives
        // this event, this one included. The explicit finish below closes this screen whenever
        // that delivery happens.
        EventBus.getDefault().post(new MessageEvent("login_out"));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent msg) {
        // Types are matched by string equality, and a "login_in" closes this screen only when
        // MutiAccountManger reports that the account changed.
        if (msg.getTYPE().equals("login_out")) {
            finish();
        }
        if (msg.getTYPE().equals("login_in")) {
            if(MutiAccountManger.getInstance().isAccountChange()){
                finish();
            }
        }
    }
}
