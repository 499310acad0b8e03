/*
 * Changes the account's phone number in two steps driven by ChangePhonePersenterImpl. The code
 * button sends the typed number to the presenter to request an SMS code, and the submit button
 * passes the code, the new number and the password to it. The activity serves as the presenter's
 * ChangePhoneView, so the presenter reports back through showToast, resetTimer, showData and
 * finishactivity. A countdown built in init is tied to the code button: it starts in showToast
 * when the sent-confirmation message arrives and is cancelled in resetTimer. The screen also
 * closes on logout or on a login that changes the active account.
 */
package com.dallelin.trade.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.presenter.impl.ChangePhonePersenterImpl;
import com.dallelin.trade.utils.TimeCountUtil;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改手机号码页面
 */
public class ChangePhoneActivity extends MyAbsBaseActivity implements View.OnClickListener, ChangePhonePersenterImpl.ChangePhoneView {
    private ChangePhonePersenterImpl persenter;
    private EditText edt_pwd, edt_phone, edt_yanzheng;
    private TimeCountUtil timeCountUtil;
    private Button txt_yanzheng;
    private TextView txt_submit;

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_changephone;
    }

    @Override
    public void init() {
        persenter = new ChangePhonePersenterImpl(this);
        edt_pwd = (EditText) findViewById(R.id.t_changephone_pwd);
        edt_phone = (EditText) findViewById(R.id.t_changepwd_new);
        edt_yanzheng = (EditText) findViewById(R.id.t_changephone_inputyanzheng);
        txt_yanzheng = (Button) findViewById(R.id.t_changephone_getyanzheng);
        txt_submit = (TextView) findViewById(R.id.btv_submit);
        txt_yanzheng.setOnClickListener(this);
        txt_submit.setOnClickListener(this);
        // Built once here and reused. showToast and resetTimer both depend on it, so they rely on
        // init having run first.
        timeCountUtil = new TimeCountUtil(60000, 1000, ChangePhoneActivity.this, txt_yanzheng);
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
        tbfn.setTitle("修改手机号码");
        return tbfn;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.t_changephone_getyanzheng) {
            // A code is requested only for a non-empty number that passes StringUtil.isPhone; each
            // failing case shows its own toast.
            if (StringUtil.isEmpty(edt_phone.getText().toString())) {
                ToastUtils.showS(ChangePhoneActivity.this, "请输入手机号!");
            } else if (!StringUtil.isPhone(edt_phone.getText().toString())) {
                ToastUtils.showS(ChangePhoneActivity.this, "请输入正确手机号!");
            } else {
                getYanzheng();
            }

        } else if (view.getId() == R.id.btv_submit) {
            if (checkData()) {
                // The loading view is shown before the call, and the request sends trimmed values
                // in the order code, phone, password.
                toShowLoading();
                persenter.changePhone(edt_yanzheng.getText().toString().trim(), edt_phone.getText().toString().trim(), edt_pwd.getText().toString().trim());
            }
        }
    }

    /**
     * Only the phone and code fields are required here, and the check reads the untrimmed text
     * while onClick sends trimmed values.
     */
    private boolean checkData() {
        if (StringUtil.isEmpty(edt_phone.getText().toString())) {
            ToastUtils.showS(ChangePhoneActivity.this, "请输入手机号!");
            return false;
        }

        if (StringUtil.isEmpty(edt_yanzheng.getText().toString())) {
            ToastUtils.showS(ChangePhoneActivity.this, "请输入验证码!");
            return false;
        }

        return true;
    }

    private void getYanzheng() {
        persenter.getYanzheng(edt_phone.getText().toString().trim());
    }

    private boolean checkMobile() {
        boolean isMobile = StringUtil.isMobileNo(edt_phone.getText().toString().trim());
        if (!isMobile) {
            ToastUtils.showS(ChangePhoneActivity.this, "请输入正确的手机号");
        }
        return isMobile;
    }


    /**
     * onFinish is called by hand right after cancel, so the countdown's end-of-run handling
     * happens now. The typed code is cleared, so a new code must be entered.
     */
    @Override
    public void resetTimer() {
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
            timeCountUtil.onFinish();
        }
        edt_yanzheng.setText("");
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_modify_phone);
    }

    @Override
    public void finishactivity() {
        finish();
    }

    @Override
    public void showData() {
        toShowData();
    }

    @Override
    public void showToast(String message) {
        // The countdown starts only once the code has been sent
        if (message.equals("验证码已通过短信方式发送")) {
            txt_yanzheng.setClickable(false);
            timeCountUtil.start();
        }
        // Every message from the presenter shows as a long toast, unlike the short toasts used for
        // input errors.
        ToastUtils.showL(ChangePhoneActivity.this, message);
    }

    @Override
    public String getPhone() {
        // Returns the same trimmed number that onClick sends.
        return edt_phone.getText().toString().trim();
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
        // A "login_out" event always finishes the screen; a "login_in" event finishes it only when
        // MutiAccountManger reports an account change.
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
