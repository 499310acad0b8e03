/*
 * Runs the trading login screen, which offers two modes: username plus password, or phone number
 * plus SMS code. A click on the submit button goes through checkImput, which also gates on the
 * privacy-agreement checkbox, and then hands off to UserManger with a shared ILoginCallBack that
 * closes the screen on success or chooses a failure response by error code. In SMS mode,
 * sendMessageForLogin starts a reused 60-second CountDownTimer, and both failure paths reset it. A
 * popup lists saved usernames or phones for the current mode. Every exit goes through the
 * overridden finish, which calls doLoginRequest to tell the pages that asked for the login what
 * happened, based on the launching intent's "from" extra.
 */
package com.dallelin.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.li.network.HttpRequest;
import com.renladex.response.FailResponse;
import com.dallelin.base.BaseActivity;
import com.dallelin.component.dialog.PrivacyDialog;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.ApplictaionConfig;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.set.FindPwdActivity;
import com.dallelin.trade.activity.set.RegisterActivity;
import com.dallelin.trade.adapter.LoginHistoryListAdapter;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeHttpStatus;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.GetVerifyCodeAPi;
import com.dallelin.trade.net.bean.user.SmsIdBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.MsgUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.bean.LoginParamsBean;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.viewunit.PwdTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private PwdTextView pwt_pwd;
    private RelativeLayout backImg;
    private Handler handler = new Handler();

    private TextView gotoRegisterTv, forgetPwdTv;
    private LinearLayout loginAllView;
    private EditText edt_usn, edt_phonecode;
    private LinearLayout usernameLin, phoneverifyLin;
    /**
     * Created lazily on the first login attempt and reused afterwards, so its handlers always see
     * the current loginType and views.
     */
    private UserManger.ILoginCallBack callback;
    private Button btn_getMessage;

    private int loginType = 0;//0为 用户名密码登录 1为  手机验证码登录
    private BorderTextView txt_type;
    private ImageView userNameIndexIcon;
    private CheckBox isAgreeAgreementBtn;

    private View resetDialogView, leftDBtn, rightDBtn;
    /**
     * Set true only after the SMS request succeeds; set false on request failure or countdown end.
     * checkImput uses it to choose between "enter the code" and "send the code" hints.
     */
    private boolean isSendCode = false;
    /**
     * Built once by showCountdown and restarted on each send; failure paths cancel it and call
     * onFinish by hand to restore the button.
     */
    private CountDownTimer timer;

    /**
     * Puts a non-empty extras string under the "extras" key, which doMsgInfo reads after a
     * successful login.
     */
    public static void startMyActivity(Context context,String extras){
        Intent intent = new Intent(context,LoginActivity.class);
        if(StringUtil.isNotEmpty(extras)){
            Bundle bundle = new Bundle();
            bundle.putString("extras",extras);
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void getNavigatioBarConfig() {
    }

    /**
     * Does nothing; the back key is handled in onKeyDown, which sets the failure result before
     * finishing.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigatioBarConfig();
        setContentView(R.layout.t_activity_login);
        // initView must run before setView, because setView attaches listeners to the views found
        // here, including historyBtn.
        initView();
        setView();
        initSoftKeyBroad();
        ApplictaionConfig.initMangerParams(this);
    }

    private void initView() {
        gotoRegisterTv = findViewById(R.id.gotoRegisterTv);
        backImg = findViewById(R.id.activity_login_back);
        forgetPwdTv = findViewById(R.id.login_forget_pwd);
        loginAllView = findViewById(R.id.activity_login_all_content_view);
        usernameLin = findViewById(R.id.t_login_usernamepwd);
        phoneverifyLin = findViewById(R.id.t_login_phone_verify_layout);
        phoneverifyLin.setVisibility(View.GONE);
        txt_type = findViewById(R.id.logintypeTv);
        edt_usn = findViewById(R.id.login_edt_usn);
        edt_usn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        pwt_pwd = findViewById(R.id.login_pwd);
        pwt_pwd.getPwdView().setHint("请输入密码");
        pwt_pwd.getPwdView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        pwt_pwd.getPwdView().setTextColor(Color.parseColor("#101010"));
        pwt_pwd.getPwdView().setHintTextColor(Color.parseColor("#7f808080"));
        pwt_pwd.getIconView().setImageResource(R.drawable.t_login_password);
        // The 20dp padding is converted to pixels for the current screen density.
        pwt_pwd.getIconView().setPadding(ScreenUtil.dip2px(this, 20), 0, ScreenUtil.dip2px(this, 20), 0);
        pwt_pwd.isCanReviewPwd(false);
        userNameIndexIcon = findViewById(R.id.login_username_icon);
        userNameIndexIcon.setImageResource(R.drawable.t_login_username);

        edt_phonecode = findViewById(R.id.login_edt_phoneverifycode);
        btn_getMessage = findViewById(R.id.login_btn_verifycodefortel);
        btn_getMessage.setOnClickListener(this);

        // historyBtn is declared next to the popup fields further down but must be found here,
        // because setView uses it right away.
        historyBtn = findViewById(R.id.login_userName_arrown_icon_view);
        String userName = UserManger.getInstance().getUserName(this);
        UserManger.getInstance().getPassword(this);
        // loginType still holds its initial 0 at this point, so the saved username is always
        // prefilled on creation.
        if(loginType == 0)
        edt_usn.setText(userName);
        txt_type.setOnClickListener(this);

        TextView readPersonalAgreementTV = findViewById(R.id.read_personal_agreement_tv);
        SpannableString spannableString = getNoticeMsg();
        readPersonalAgreementTV.setText(spannableString);
        readPersonalAgreementTV.setMovementMethod(LinkMovementMethod.getInstance());

        isAgreeAgreementBtn = findViewById(R.id.read_personal_agreement_checkbox);
        // The agreement box starts unchecked on every creation, so the first login attempt shows
        // PrivacyDialog unless the user ticks the box first.
        isAgreeAgreementBtn.setChecked(false);

        resetDialogView = findViewById(R.id.login_page_dialog_view);
        leftDBtn = findViewById(R.id.login_page_dialog_left_btn);
        rightDBtn = findViewById(R.id.login_page_dialog_right_btn);
    }

    private void setView() {
        gotoRegisterTv.setOnClickListener(this);
        backImg.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        // 是否是重置了密码
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String msgCode = bundle.getString("errCode");
            // If the launching intent carries errCode "401008" or "401009", the in-page reset
            // dialog is shown right away. The same two codes trigger that dialog from loginFail.
            if (StringUtil.isQualsStr(msgCode, "401008") || StringUtil.isQualsStr(msgCode, "401009")) {
                showDialogView();
            }
        }

        // The history arrow is shown only when at least one username has been saved. The button's
        // tag holds the popup state as "close" or "open".
        historyBtn.setVisibility(MutiAccountManger.getInstance().getLoginUserName(this).size() == 0 ? View.GONE : View.VISIBLE);
        historyBtn.setTag("close");
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                initLoginHistoryView();
                // initLoginHistoryView runs before the branch so the popup and listAdapter exist
                // before showPopWindow uses them.
                if (StringUtil.isQualsStr((String) view.getTag(), "close")) {
                    historyBtn.setImageResource(R.mipmap.arrow_up_icon);
                    showPopWindow();
                    historyBtn.setTag("open");
                } else {
                    historyBtn.setImageResource(R.mipmap.arrow_down_icon);
                    hidePopWindow();
                    historyBtn.setTag("close");
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_back://返回键返回
                // Leaving by the back button reports REQUEST_LOGIN_FAIL_CODE to the caller. finish
                // then still runs doLoginRequest.
                setResult(TradeConstance.REQUEST_LOGIN_FAIL_CODE);
                finish();
                break;
            case R.id.login_btn_sub://登录按钮
                login();
                break;

            case R.id.gotoRegisterTv://注册
                // Records an analytics count event with this id before opening registration; the
                // id is passed through as it stands.
                UmengUtils.onCountEvent(this,"0058");
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("isFromeLogin",true);
                // Started for a result so onActivityResult can close this screen when registration
                // returns response_register_go_homepage_code.
                startActivityForResult(intent,TradeConstance.request_register_code);
                break;

            case R.id.login_btn_verifycodefortel://获取验证码
                sendMessageForLogin();
                break;
            case R.id.login_forget_pwd://忘记密码
                UmengUtils.onCountEvent(this,"0057");
                pwt_pwd.getPwdView().setText("");
                startActivity(new Intent(this, FindPwdActivity.class));
                break;

            case R.id.logintypeTv:
                // Toggles between the two modes. The same edt_usn field holds the username in mode
                // 0 and the phone number in mode 1.
                int phone_user_icon_size = ScreenUtil.dip2px(this, 20);
                if (loginType == 0) {//转手机验证码登录
                    loginType = 1;
                    phoneverifyLin.setVisibility(View.VISIBLE);
                    pwt_pwd.setVisibility(View.GONE);
                    txt_type.setText("账号密码登录");
                    Drawable drawable = getResources().getDrawable(R.drawable.login_type_user);
                    // setCompoundDrawables draws nothing unless bounds are set, so the icon is
                    // given a 20dp square first.
                    drawable.setBounds(0, 0, phone_user_icon_size, phone_user_icon_size);
                    txt_type.setCompoundDrawables(drawable, null, null, null);
                    userNameIndexIcon.setImageResource(R.drawable.t_login_telephone);
                    // Each mode keeps its own history list, so the arrow's visibility is
                    // recomputed from the saved phones here and from the saved usernames in the
                    // other branch.
                    List<String> phones = MutiAccountManger.getInstance().getLoginPhone(this);
                    historyBtn.setVisibility(phones.size() == 0 ? View.GONE : View.VISIBLE);
                } else {//账号密码登录
                    loginType = 0;
                    phoneverifyLin.setVisibility(View.GONE);
                    pwt_pwd.setVisibility(View.VISIBLE);
                    txt_type.setText("手机验证码登录");
                    Drawable drawable = getResources().getDrawable(R.drawable.iphone);
                    drawable.setBounds(0, 0, phone_user_icon_size, phone_user_icon_size);
                    txt_type.setCompoundDrawables(drawable, null, null, null);
                    userNameIndexIcon.setImageResource(R.drawable.t_login_username);
                    List<String> users = MutiAccountManger.getInstance().getLoginUserName(this);
                    historyBtn.setVisibility(users.size() == 0 ? View.GONE : View.VISIBLE);
                }
                // The popup is closed on every mode switch because its list belongs to the old
                // mode. The tag is reset so the next arrow click opens it again.
                hidePopWindow();
                historyBtn.setImageResource(R.mipmap.arrow_down_icon);
                historyBtn.setTag("close");
                break;
        }
    }

    /**
     * 发送验证码获取
     */
    private void sendMessageForLogin() {
        // The number in edt_usn must pass checkTel before any request is sent or any countdown
        // starts.
        if (!checkTel()) return;
        hideSoftBroad();
        showLoadingDialogNSecLong("发送中……");
        GetVerifyCodeAPi getVerifyCodeAPi = new GetVerifyCodeAPi();
        //发送验证码倒计时
        showCountdown();

        // The countdown starts before the response arrives. The request uses the trimmed text of
        // the same field that checkTel validated.
        getVerifyCodeAPi.getSmsVerifyCode4Login(edt_usn.getText().toString().trim()).subscribe(new TradeSubscriber<SmsIdBean>() {
            @Override
            public void fail(FailResponse failResponse) {
                closeDialog(0);
                ToastUtils.showS(LoginActivity.this, failResponse.getFailMsg());
                // CountDownTimer.cancel does not fire onFinish, so it is called directly to reset
                // the button text, clickability, the code field and isSendCode.
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
                edt_phonecode.setText("");
                isSendCode = false;
            }

            @Override
            public void call(SmsIdBean smsIdBean) {
                closeDialog(0);
                ToastUtils.showS(LoginActivity.this, "验证码已发送至：" + edt_usn.getText().toString().trim());
                // From here on, an empty code field makes checkImput show the "enter the code"
                // hint instead of the "send the code" hint.
                isSendCode = true;
            }
        });
    }

    /**
     * 倒计时
     */
    private void showCountdown() {
        // The button stays unclickable until onFinish, so a second request cannot be sent during
        // the countdown.
        btn_getMessage.setClickable(false);
        // The timer is 60000 ms long with 1000 ms ticks, is created only once and is restarted
        // with each call.
        if (timer == null) {
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down; for example, 59999 ms left gives 59 and the
                    // label "59S后重发".
                    btn_getMessage.setText((int) (millisUntilFinished / 1000) + "S后重发");
                }

                @Override
                public void onFinish() {
                    btn_getMessage.setText("重新发送");
                    btn_getMessage.setClickable(true);
                    edt_phonecode.setText("");
                    isSendCode = false;
                }
            };
        }
        timer.start();
    }

    /**
     *登录 时候手机号的 校验
     */
    private boolean checkTel() {
        // Rejects an empty number first and then anything StringUtil.isPhone refuses, each with
        // its own toast.
        if (StringUtil.isEmpty(edt_usn.getText().toString().trim())) {
            ToastUtils.showS(this, "手机号不能为空");
            return false;
        }
        if (!StringUtil.isPhone(edt_usn.getText().toString().trim())) {
            ToastUtils.showS(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an "accountName" extra from a newer intent set by onNewIntent
        // overwrites the field.
        initUserNameView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Exceptions from hiding the keyboard or from doLoginRequest are swallowed, so
        // super.finish always runs. doLoginRequest therefore runs on every exit path, including
        // after a successful login.
        try {
            hideSoftBroad();
            doLoginRequest();
        }catch (Exception e){
        }
        super.finish();
    }

    private void login() {
        hideSoftBroad();
        if (!checkImput()) return;
        // The callback is built once; later attempts, including the retry from PrivacyDialog,
        // reuse it.
        if (callback == null) {
            callback = new UserManger.ILoginCallBack() {
                @Override
                public void loginSuccess() {
                        closeDialog(0);
                        // When the intent has fromPage "setting", success opens TradeMainActivity.
                        // Otherwise it sets the success result, posts "login_in" and runs any
                        // pending message action.
                        if("setting".equals(getIntent().getStringExtra("fromPage"))){
                            TradeMainActivity.startActivty(LoginActivity.this,null,null);
                        }else {
                            setResult(TradeConstance.REQUEST_LOGIN_SUCCESS_CODE);
                            EventBus.getDefault().post(new MessageEvent("login_in"));
                            doMsgInfo();
                        }
                        // finish also runs doLoginRequest, which then sees the logged-in state.
                        finish();
                }

                @Override
                public void loginFail(String code, String msg) {
                        closeDialog(0);
                    // In SMS mode, a failed login ends the countdown early and clears the code, so
                    // a fresh code must be requested.
                    if (loginType == 1) {
                        if (timer != null) {
                            timer.cancel();
                            timer.onFinish();
                        }
                        edt_phonecode.setText("");
                    }
                    // Code "TX04" shows a dialog whose only button opens registration and closes
                    // this screen. The return skips the generic toast.
                    if (StringUtil.isQualsStr(code, "TX04")) {
                        DialogUtils.showAlertDialog(LoginActivity.this, "提示", "您的账号不存在，请先注册", "注册", "", false, true, new AlertDialogFragment.AlertDialogOnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });
                        return;
                    }
                    // For TX06, the server message is shown when present; otherwise the string
                    // resource login_fail_msg_tx06 is used.
                    if(StringUtil.isQualsStr(code, TradeHttpStatus.LOGIN_FAIL_TX06)){
                        String failTX06Msg = msg;
                        if(!StringUtil.isNotEmpty(failTX06Msg)){
                            failTX06Msg = getResources().getString(R.string.login_fail_msg_tx06);
                        }
                        Toast.makeText(LoginActivity.this, failTX06Msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The codes 401009 and 401008, or that exact server message, open the in-page
                    // reset dialog; any other failure just shows msg as a toast.
                    if (!StringUtil.isQualsStr(code, "401009") && !StringUtil.isQualsStr(code, "401008") && !msg.equals("为加强数据保护，示例站安全升级，请您重置密码")) {
                        ToastUtils.showS(LoginActivity.this, msg);
                    } else {
                        showDialogView();
                    }
                }
            };
        }

        // The loading dialog is closed by closeDialog(0) in both callback methods.
        showLoadingDialogNSecLong("正在登录，请稍后");

        UmengUtils.onCountEvent(this,"0056");

        // "from" defaults to "login_native" and the target URL to an empty string when the intent
        // has no extras. Both are passed to UserManger in either mode.
        Bundle bundle = getIntent().getExtras() ;
        String from = "login_native";
        String targetUrl = "";
        if(bundle != null){
            from = bundle.getString("from","login_native");
            targetUrl = bundle.getString(" url","");
        }

        // Mode 0 sends the username and trimmed password with an empty extra argument. Mode 1
        // sends the phone number and the SMS code.
        if (loginType == 0) {
            UserManger.getInstance().loginByUse(edt_usn.getText().toString().trim(), pwt_pwd.getPwd().trim(), "",true, callback,from,targetUrl);
        } else {
            UserManger.getInstance().loginByTel(edt_usn.getText().toString().trim(), edt_phonecode.getText().toString().trim(), true, callback,from,targetUrl);
        }
    }


    private boolean checkImput() {
        // Returns false before any check if the checkbox was never found, so no login starts.
        if(isAgreeAgreementBtn == null) return false ;
        // Both modes require edt_usn to be non-empty. Mode 0 then requires a password, and mode 1
        // requires an SMS code.
        if (loginType == 0) {
            if (StringUtil.isEmpty(edt_usn.getText().toString().trim())) {
                ToastUtils.showS(this, "请输入手机号");
                return false;
            }
            if (StringUtil.isEmpty(pwt_pwd.getPwd().trim())) {
                ToastUtils.showS(this, "请输入密码");
                return false;
            }
        } else {
            if (StringUtil.isEmpty(edt_usn.getText().toString().trim())) {
                ToastUtils.showS(this, "请输入手机号");
                return false;
            }
            if (StringUtil.isEmpty(edt_phonecode.getText().toString().trim())) {
                // The hint depends on whether a code has been sent successfully and has not yet
                // expired.
                if (isSendCode) {
                    ToastUtils.showS(this, "请输入手机验证码");
                } else {
                    ToastUtils.showS(this, "请发送手机验证码");
                }
                return false;
            }
        }

        // The agreement check comes after the field checks, so the privacy dialog only appears
        // once the input is otherwise complete.
        if (!isAgreeAgreementBtn.isChecked()) {
            PrivacyDialog privacyDialog = new PrivacyDialog(LoginActivity.this);
            privacyDialog.setOnFinishListener(new PrivacyDialog.OnFinishListener() {
                @Override
                public void onFinish(boolean finishActivity) {
                    isAgreeAgreementBtn.setChecked(true);
                    // After the dialog finishes, the box is ticked and login is called again.
                    // checkImput now passes, so the attempt continues without a second click.
                    login();
                }
            });
            privacyDialog.show();
            // Returning false stops the current attempt; the retry is left to the dialog's
            // listener.
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: the failure result is set and the screen finishes. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(TradeConstance.REQUEST_LOGIN_FAIL_CODE);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only for the registration request code combined with the "go to home
        // page" result; other results leave it open.
        if (requestCode == TradeConstance.request_register_code && resultCode == TradeConstance.response_register_go_homepage_code) {
            finish();
        }
    }

    @Override
    public String getClassname() {
        // The screen name comes from the u_t_login string resource.
        return getResources().getString(R.string.u_t_login);
    }

    /**
     * Builds the agreement sentence with two clickable, white-coloured ranges that open the user
     * agreement page and the privacy page.
     */
    private SpannableString getNoticeMsg() {
        StringBuffer sb = new StringBuffer("");
        sb.append("我已阅读并同意本应用的《示例站平台用户服务协议》和《隐私政策》");

        String jsonStr = sb.toString();
        SpannableString sps = new SpannableString(sb.toString());

        // The first "《" is at index 11. The span covers indices 11 to 24, the 13 characters from
        // "《" through the matching "》" of the first title.
        int preIndex = jsonStr.indexOf("《");
        // A bracket at index 0, or a missing one (-1), adds no span.
        if (preIndex > 0) {
            //设置可以点击的Span
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(LoginActivity.this, NetApiConfig.USERAGREE);
                }
            };
            //设置点击事件的Span
            sps.setSpan(span, preIndex, preIndex + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            sps.setSpan(colorSpan, preIndex, preIndex + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The last "《" is at index 25. Six characters cover "《隐私政策》" and end at index 31, the end
        // of the 31-character string.
        int lastIndex = jsonStr.lastIndexOf("《");
        if (lastIndex > 0) {
            ClickableSpan span = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    TradeX5WebView4BuisActivity.enterX5Page(LoginActivity.this, NetApiConfig.PRIVACY);
                }
            };

            // Both lengths, 13 and 6, are fixed, so any change to the sentence must keep each
            // title's length or move these numbers with it.
            sps.setSpan(span, lastIndex, lastIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
            sps.setSpan(colorSpan, lastIndex, lastIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sps;
    }

    private void showDialogView() {
        resetDialogView.setVisibility(View.VISIBLE);
        // Listeners are attached each time the dialog is shown. The left button only hides the
        // overlay.
        leftDBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialogView.setVisibility(View.GONE);
            }
        });

        rightDBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button proceeds only when ViewUtils.isCanClick() returns true. It logs
                // the same event id as the forgot-password link, opens FindPwdActivity and hides
                // the overlay.
                if (ViewUtils.isCanClick()) {
                    UmengUtils.onCountEvent(LoginActivity.this, "0057");
                    Intent intent = new Intent(LoginActivity.this, FindPwdActivity.class);
                    startActivity(intent);
                    resetDialogView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later reads of "extras", "accountName" and "from" use
        // the newest launch.
        setIntent(intent);
    }

    // 登录成功后，处理消息数据
    private void doMsgInfo() {
        String extras = "";
        // Reads the "extras" string put there by startMyActivity; a missing bundle or key leaves
        // nothing to act on.
        if(getIntent().getExtras() !=null){
            extras = getIntent().getExtras().getString("extras");
        }
        // Only a non-empty string is passed to MsgUtils.startAppMsgAction.
        if(StringUtil.isNotEmpty(extras)){
            MsgUtils.startAppMsgAction(this,extras);
        }
    }


    private void initUserNameView() {
        String accountName = "";
        if(getIntent().getExtras() !=null){
            accountName = getIntent().getExtras().getString("accountName");
        }
        // An empty or missing accountName leaves the prefilled username as it is.
        if(StringUtil.isNotEmpty(accountName)){
            edt_usn.setText(accountName);
        }
    }

    private ImageView historyBtn;
    private PopupWindow loginHistoryPopWindow;
    private LoginHistoryListAdapter listAdapter;
    /**
     * Builds the popup only once. Its width matches the visible width of the username row when the
     * popup is first built.
     */
    private void initLoginHistoryView() {
        if (loginHistoryPopWindow == null) {
            int[] location = new int[2];
            usernameLin.getLocationInWindow(location);

            Rect rect = new Rect();

            usernameLin.getLocalVisibleRect(rect);
            // getView runs inside this constructor call and assigns listAdapter, so the adapter is
            // non-null by the time the listener below is attached.
            loginHistoryPopWindow = new PopupWindow(getView(this), rect.width(), ViewGroup.LayoutParams.WRAP_CONTENT);

            // Selecting an entry fills edt_usn and closes the popup. Deleting the last entry also
            // hides the arrow, because nothing is left to show.
            listAdapter.setOnClickItemListener(new LoginHistoryListAdapter.OnClickItem() {
                @Override
                public void onSelect(String accountName) {
                    edt_usn.setText(accountName);
                    historyBtn.setImageResource(R.mipmap.arrow_down_icon);
                    hidePopWindow();
                    historyBtn.setTag("close");
                }

                @Override
                public void onDelet(int size) {
                    // The size argument is not used; emptiness is read from the adapter's data
                    // instead.
                    if (listAdapter.getData() == null || listAdapter.getData().size() == 0) {
                        historyBtn.setImageResource(R.mipmap.arrow_down_icon);
                        hidePopWindow();
                        historyBtn.setTag("close");
                        historyBtn.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    /**
     * Inflates the history list and creates a new listAdapter filled with saved usernames.
     * showPopWindow replaces this data before each display.
     */
    public View getView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.subview_login_username_history_list, null);
        RecyclerView userNameRecycleView = view.findViewById(R.id.subview_login_userName_list);
        userNameRecycleView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new LoginHistoryListAdapter();
        listAdapter.setContext(context);
        userNameRecycleView.setAdapter(listAdapter);

        List<String> users = MutiAccountManger.getInstance().getLoginUserName(context);
        listAdapter.setData(users);
        return view;
    }


    /**
     * Reloads the list for the current mode each time it opens, so entries saved or deleted since
     * the last opening are shown. It needs initLoginHistoryView to have run first.
     */
    private void showPopWindow() {
        if (loginType == 0) {
            listAdapter.setLoginByUserName(true);
            List<String> users = MutiAccountManger.getInstance().getLoginUserName(this);
            listAdapter.setData(users);
        } else {
            listAdapter.setLoginByUserName(false);
            List<String> phones = MutiAccountManger.getInstance().getLoginPhone(this);
            listAdapter.setData(phones);
        }
        // The popup is anchored below the login_usn_line view.
        loginHistoryPopWindow.showAsDropDown(findViewById(R.id.login_usn_line));
    }

    /**
     * Safe to call before the popup exists, for example on a mode switch before the arrow was ever
     * clicked.
     */
    private void hidePopWindow() {
        if (loginHistoryPopWindow != null)
            loginHistoryPopWindow.dismiss();
    }

    /**
     * Runs from finish. It acts only when the launching intent's "from" is "refresh_login_H5" or
     * "refresh_login_native", and then branches on whether a user is now logged in.
     */
    private void doLoginRequest(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String from = bundle.getString("from");
            // The H5 branch reads the serialized LoginParamsBean under "H5LoginRequest", which may
            // be null. The bean is forwarded with each event.
            if(StringUtil.isQualsStr(from,"refresh_login_H5")){
                LoginParamsBean loginRequestBean = (LoginParamsBean) bundle.getSerializable("H5LoginRequest");
                // If the user is still not logged in and the bean is from "tradeH5", the page
                // requires auth and noLoginUrl is set, that URL is opened. Then user info is
                // cleared and "login_out" is posted in every not-logged-in case.
                if(!UserManger.getInstance().isLogin()){
                    if(loginRequestBean !=null && StringUtil.isQualsStr(loginRequestBean.getFrom(),"tradeH5") && loginRequestBean.getAuthPage()
                            && StringUtil.isNotEmpty(loginRequestBean.getNoLoginUrl())){
                        TradeX5WebView4BuisActivity.enterX5Page(this,loginRequestBean.getNoLoginUrl());
                    }
                    // Clearing uses the context held by HttpRequest, not this activity.
                    UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                    EventBus.getDefault().post(new MessageEvent("login_out",loginRequestBean));//用户未登录，H5收到login_out
                }else {
                    // 如果已登录状态下，进入登录逻辑，登录成功之后，调转到H5登录时指定的页面
                    if(loginRequestBean !=null && StringUtil.isQualsStr(loginRequestBean.getFrom(),"tradeH5") && !MutiAccountManger.getInstance().isAccountChange()
                            && StringUtil.isNotEmpty(loginRequestBean.getTargetUrl())){
                        // Once logged in, the H5 target page opens only if the account did not
                        // change and targetUrl is non-empty. "h5_login_page_finish" is posted
                        // either way.
                        TradeX5WebView4BuisActivity.enterX5Page(this,loginRequestBean.getTargetUrl());
                    }
                    EventBus.getDefault().post(new MessageEvent("h5_login_page_finish",loginRequestBean));

                }
            }
            // For native callers, leaving without a login clears user info and posts "login_out"
            // without a payload.
            if(StringUtil.isQualsStr(from,"refresh_login_native")){
                if(!UserManger.getInstance().isLogin()){
                    LogUtil.e("登录页面没有重新登录，应当关闭所有的鉴权页面");
                    UserManger.getInstance().clearALLInfo(HttpRequest.getInstance().getContext());
                    EventBus.getDefault().post(new MessageEvent("login_out"));//关闭所有鉴权页面
                }
            }
        }
    }
}
