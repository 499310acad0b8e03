/*
 * Runs the password-reset screen, which takes a phone number, an SMS verification code and a new
 * password entered twice. onCreate reads an optional phone number, builds the views and registers
 * with EventBus; onDestroy unregisters. Asking for a code starts a 60-second countdown on the
 * request button. isSendCode is set once the SMS call succeeds and cleared when the countdown ends
 * or the call fails; it only changes which message asks for the code. Submit validates through
 * checkEnter, then calls updataPwd, and success opens ResetPwdSuccessActivity and finishes. A
 * logout event, or a login event with a changed account, also finishes the screen.
 */
package com.dallelin.trade.activity.set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlalia.util.ToastUtil;
import com.renladex.response.FailResponse;
import com.dallelin.base.BaseActivity;
import com.dallelin.component.edit.MyPwdTextView;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.net.api.GetVerifyCodeAPi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.user.SmsIdBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.TimeCountUtil;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPwdActivity extends BaseActivity {

    private TitleBarForNew titlebar;
    private TimeCountUtil timeCountUtil;
    private EditText edt_phone, edt_yanzheng;
    private Button btn_getyanzheng;
    private MyPwdTextView pwt_pwd, pwt_rep;
    private LinearLayout contentLayout;

    private String phoneNum;
    private boolean isSendCode = false;

    private GetVerifyCodeAPi api;

    public static Bundle getMyBundle(String phoneNum) {
        Bundle mybBundle = new Bundle();
        mybBundle.putString("phoneNum", phoneNum);
        return mybBundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        // The bundle must be read and the views found before setView, which uses both phoneNum and
        // the view fields.
        getDataFormBundle();
        initView();
        setView();
        // This registration is paired with the unregister in onDestroy, so handleData only
        // receives events while the activity exists.
        EventBus.getDefault().register(this);
    }

    private void getDataFormBundle() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            phoneNum = b.getString("phoneNum");
        }
    }

    private void setView() {
        // The passed number is only a hint, not text, so checkUsn and checkEnter still see an
        // empty field until the user types it.
        edt_phone.setHint(StringUtil.isNotEmpty(phoneNum) ? phoneNum : "请输入手机号码");
        titlebar.setTitle("重置密码");
        pwt_pwd.setHint(R.string.t_enternewpwd);
        pwt_rep.setHint(R.string.t_enterrepwd);
    }

    private void initView() {
        contentLayout = (LinearLayout) findViewById(R.id.t_activity_findpwd_layout);
        // A coloured ImageView as tall as the status bar is inserted at index 0, putting a strip
        // of that height above the rest of the layout.
        LinearLayout.LayoutParams layoutParmars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParmars.height = StatusBarCompat.getStatusBarHeight(this);
        ImageView iv = new ImageView(this);
        iv.setBackgroundColor(Color.parseColor("#3286fe"));
        contentLayout.addView(iv, 0, layoutParmars);
        edt_phone = (EditText) findViewById(R.id.findpwd_edt_telphone);
        edt_yanzheng = (EditText) findViewById(R.id.findpwd_edt_yanzheng);
        btn_getyanzheng = (Button) findViewById(R.id.findpwd_chx_getyanzheng);
        titlebar = (TitleBarForNew) findViewById(R.id.titlebar);

        // The countdown runs 60000 ms with 1000 ms ticks, so 60 ticks. When it ends, isSendCode is
        // cleared and any entered code is wiped.
        timeCountUtil = new TimeCountUtil(60000, 1000, this, btn_getyanzheng, new TimeCountUtil.TimeCountFinishListener() {
            @Override
            public void onFinish() {
                isSendCode = false;
                edt_yanzheng.setText("");
            }
        });

        pwt_pwd = (MyPwdTextView) findViewById(R.id.resetpwd_edt_newpwd);
        pwt_rep = (MyPwdTextView) findViewById(R.id.resetpwd_edt_renew);
        initSoftKeyBroad();
    }

    /**
     * Clicks are dispatched by view id: submit validates and then resets, and the code button
     * requests an SMS only after the phone number passes checkUsn.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit) {
            hideSoftBroad();
            String s = checkEnter();
            if (StringUtil.isNotEmpty(s)) {
                showToast(s);
            } else {
                resetPwd();
            }
        } else if (id == R.id.findpwd_chx_getyanzheng) {
            if (checkUsn()) {
                getYanzheng();
            }
        }
    }

    private boolean checkUsn() {
        String usn = edt_phone.getText().toString().trim();
        // The number must be non-empty after trimming and then pass StringUtil.isPhone; each
        // failure shows its own toast and returns false.
        if (!StringUtil.isNotEmpty(usn)) {
            ToastUtils.showS(this, "请输入手机号");
            return false;
        }
        if (!StringUtil.isPhone(usn)) {
            ToastUtils.showS(this, R.string.t_error_usn);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and the first failing message is returned; "" means everything passed,
     * which onClick takes as the signal to call resetPwd.
     */
    private String checkEnter() {
        String usn = edt_phone.getText().toString().trim();
        String password = edt_yanzheng.getText().toString().trim();
        if (StringUtil.isEmpty(usn)) {
            return "请输入手机号";
        }
        if (!StringUtil.isPhone(usn)) {
            return getResources().getString(R.string.t_error_usn);
        }
        if (StringUtil.isEmpty(password)) {
            // A valid phone with an empty code gives "请输入验证码" if a code was already sent, and
            // "请获取验证码" otherwise.
            if (isSendCode) {
                return "请输入验证码";
            } else {
                return "请获取验证码";
            }
        }
        String pwd = pwt_pwd.getPwd();
        String repeat = pwt_rep.getPwd();
        if (StringUtil.isEmpty(pwd)) {
            return "请输入密码";
        } else {
            if (StringUtil.isEmpty(repeat)) {
                return "请输入确认密码";
            }
        }
        // Both passwords are known to be non-empty here, so only their equality decides between ""
        // and the mismatch message.
        if (pwd.equals(repeat)) {

            return "";
        } else {
            return "两次密码不一致";
        }


    }

    public void getYanzheng() {
        api = new GetVerifyCodeAPi();
        // The countdown starts before the server answers, so the button is counting down even
        // while the request is still pending.
        timeCountUtil.start();
        // The trimmed field text is sent, not the hint, together with "02" and two null arguments.
        api.getSmsVerifyCode(edt_phone.getText().toString().trim(), "02", null,null)
                .subscribe(new TradeSubscriber<SmsIdBean>() {
                    @Override
                    public void call(SmsIdBean bean) {
                        showToast(getResources().getString(R.string.t_yanzhensendsecc));
                        isSendCode = true;
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                        closeDialog(0);
                        showToast(failResponse.getFailMsg());
                        // After cancel, onFinish is invoked directly so the countdown's end
                        // handling runs at once rather than after the full 60 s.
                        timeCountUtil.cancel();
                        timeCountUtil.onFinish();
                        isSendCode = false;
                    }
                });
    }

    private void resetPwd() {
        UserServerApi userServerApi = new UserServerApi();
        // The arguments go in order: phone, new password, repeated password, verification code,
        // all read again from the views at call time.
        userServerApi.updataPwd(
                edt_phone.getText().toString().trim(),
                pwt_pwd.getPwd(),
                pwt_rep.getPwd(),
                edt_yanzheng.getText().toString().trim())
                .subscribe(new TradeSubscriber<Object>() {
                    @Override
                    public void call(Object object) {
                        closeDialog(0);
                        Intent i = new Intent(FindPwdActivity.this, ResetPwdSuccessActivity.class);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                        closeDialog(0);
                        // Failures here use a bottom toast on the application context, unlike the
                        // ToastUtils toasts used elsewhere on this screen.
                        ToastUtil.showBottomToast(getApplicationContext(), failResponse.getFailMsg());
                    }
                });
    }

    private void showToast(String str) {
        ToastUtils.showS(this, str);
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_reset_pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent msg) {
        // The two checks are independent: a logout event always finishes the screen, and a login
        // event finishes it only when MutiAccountManger reports an account change.
        if (msg.getTYPE().equals("login_out")) {
            finish();
        }
        if (msg.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange()) {
                finish();
            }
        }
    }
}
