/*
 * Runs phone-number registration: the user enters a mobile number, a password, an image code and
 * an SMS code, ticks the agreement, requests the SMS code and then submits. getYanzheng and
 * register each send a request and handle the reply in a TradeSubscriber. A successful
 * registration logs in at once with the same mobile number and password, then opens
 * RegisterSuccessActivity for a result. The isSendCode flag and the timeCountUtil countdown are
 * shared by the SMS request, the countdown's finish listener and the register failure path, and
 * each of these resets the image code and input fields in the same way.
 */
package com.dallelin.trade.activity.set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.BaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.LoginValidModel;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.GetVerifyCodeAPi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.user.SmsIdBean;
import com.dallelin.trade.net.bean.user.UserSessionBeanResultBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.GetVerifyCodeView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.TimeCountUtil;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.PwdTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面
 * */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText edt_mobile,  	//手机
    		 		 edt_yanzhen,   //短信验证码
    		 		 edt_tuxing,    //图形验证码
    		 		 edt_usn;
    private PwdTextView pwd_pwd;   	//密码  
    private Button btn_getyanzheng; //获取验证码
    private CheckBox chx_agreen;   	//同意
    private TextView txt_xieyi;    	//协议
    private GetVerifyCodeView img_yanzheng; //验证码
    private TitleBarForNew titlebar;
    private TimeCountUtil timeCountUtil;
    private LinearLayout contentLayout;
    /**
     * Set to true only when an SMS request succeeds. It goes back to false when an SMS request
     * fails or the countdown finishes. checkPwd reads it only to choose between the "fill in" and
     * "request" prompts for an empty SMS code field.
     */
    private boolean isSendCode=false;  //是否请求短信
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_s);
        initView();
        setView();
    }

    /**
     * Must run after initView, because every widget it configures is looked up there. It wires the
     * extra title-bar button, the clickable agreement text and the SMS countdown.
     */
    private void setView(){
        pwd_pwd.setHint(R.string.enter_name_password);
        pwd_pwd.getPwdView().setHintTextColor(getResources().getColor(R.color.gray_text));
        pwd_pwd.getPwdView().setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        titlebar.getBtn_right2().setVisibility(View.VISIBLE);
        titlebar.getBtn_right2().setImageResource(R.drawable.t_kfdh);
        titlebar.getBtn_right2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.showDianhua(RegisterActivity.this);
            }
        });
        titlebar.setTitle("快速注册");
        // Without LinkMovementMethod, the ClickableSpans from addClickablePart would display but
        // would not react to taps.
        txt_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        txt_xieyi.setText(addClickablePart("我已阅读并同意本应用的《示范云平台用户服务协议》和《隐私政策》"), TextView.BufferType.SPANNABLE);
        // 1000 * 60 evaluates to 60000 and is passed with 1000 and the SMS button. Until the
        // finish listener runs, isSendCode stays as the SMS reply left it.
        timeCountUtil=new TimeCountUtil(1000 * 60, 1000,RegisterActivity.this, btn_getyanzheng, new TimeCountUtil.TimeCountFinishListener() {
			
			@Override
			public void onFinish() {
				// When the countdown ends, the old image code and both typed codes are discarded.
				// The next SMS request then needs a freshly shown image code.
				img_yanzheng.refushCode();
				edt_tuxing.setText("");
                edt_yanzhen.setText("");
                isSendCode=false;
			}
		});
    }

    /**
     * Marks the two bracketed titles as links and colours them. For the agreement text, indexOf
     * finds 《 at index 11, so the first span covers 11 to 24. lastIndexOf finds the second 《 at
     * 25, so the second span covers 25 to 31, which is the end of the string.
     */
    private SpannableStringBuilder addClickablePart(String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        //第一个设置的点
        int i1 = str.indexOf("《");
        // indexOf returns -1 when the character is missing. The > 0 test skips that case and also
        // skips a title placed at index 0.
        if(i1>0){
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(RegisterActivity.this, NetApiConfig.USERAGREE);
                }
            };
            // 13 is the length of 《示范云平台用户服务协议》 including both brackets. If a different string is
            // passed in, the span may cover too little or run past the end.
            ssb.setSpan(clickableSpan1, i1, i1 + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0473FF")), i1, i1
                    + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //第二个设置的点
        int i2 = str.lastIndexOf("《");
        // With a single 《 in the string, lastIndexOf returns the same index as indexOf, so both
        // spans start at the same place.
        if(i2>0){
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(RegisterActivity.this, NetApiConfig.PRIVACY);
                }
            };
            // 6 is the length of 《隐私政策》 including both brackets.
            ssb.setSpan(clickableSpan2, i2, i2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0473FF")), i2, i2
                    + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    private void initView() {
    	contentLayout=findViewById(R.id.t_activity_register_layout);
        // The FrameLayout constants have the same values as the LinearLayout ones. The height is
        // then replaced by the status bar height.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
    	layoutParams.height= StatusBarCompat.getStatusBarHeight(this);
    	ImageView pendingView=new ImageView(this);
        pendingView.setBackgroundColor(Color.parseColor("#3286fe"));
    	// Inserting at index 0 puts the coloured strip above the title bar and every other child
    	// of the layout.
    	contentLayout.addView(pendingView, 0, layoutParams);

    	titlebar=findViewById(R.id.titlebar);
    	edt_mobile = findViewById(R.id.register_edt_mobile);
        edt_yanzhen = findViewById(R.id.register_edt_yanzheng);
        pwd_pwd = findViewById(R.id.register_pwd_pwd);
        btn_getyanzheng = findViewById(R.id.register_btn_getyanzheng);
        chx_agreen = findViewById(R.id.register_chx_agree);
        txt_xieyi = findViewById(R.id.register_txt_xieyi);
        edt_tuxing=findViewById(R.id.register_edt_tuxing);
        img_yanzheng=findViewById(R.id.register_img_getyanzheng);
    }
    @Override
    public void onClick(View v) {
        // Only the SMS button and the submit button are handled here; clicks on any other view do
        // nothing.
        switch (v.getId()) {
    		//获取验证码
	        case R.id.register_btn_getyanzheng:
	        	// Only the mobile number and the image code are checked here, because the SMS
	        	// request needs nothing else.
	        	if(!checkMobile())
	        		return;
	            getYanzheng();
	        	break;
	        //注册
	        case R.id.next:
	            // checkPwd validates every field and the agreement box before the register request
	            // goes out.
	            if(!checkPwd()){
	            	return;
	            }
	            register();
	            break;
        }

    }

    private void register() {
    	showLoadingDialogNSecLong("正在注册，请稍后...");
    	UserServerApi userServerApi=new UserServerApi();
		// The mobile number and both codes are trimmed, while the password is used exactly as
		// PwdTextView returns it. The subscriber is created with false, so the account-exists
		// dialogs can appear.
		userServerApi.register(edt_mobile.getText().toString().trim(), pwd_pwd.getPwd(), edt_tuxing.getText().toString().trim(), edt_yanzhen.getText().toString().trim(), "").subscribe( new RegisterSubscriber(false));
	}
    
    /**
     * Handles the register reply. On success it signs in with the same credentials, and on failure
     * it picks a dialog or a reset based on the failure code.
     */
    public class RegisterSubscriber extends TradeSubscriber<UserSessionBeanResultBean>{
		/**
		 * The dialogs for TX01, TX02 and TX03 appear only when this is false.
		 */
		private boolean isForceRegister;
		
		public RegisterSubscriber(boolean forceRegister) {
			this.isForceRegister=forceRegister;
		}
		@Override
		public void call(UserSessionBeanResultBean userSessionBeanResultBean) {
			// Registration does not return a session here, so a separate login with the typed
			// mobile number and password follows before the success page opens.
			UserManger.getInstance().loginByUse(edt_mobile.getText().toString().trim(), pwd_pwd.getPwd(), "", true, new UserManger.ILoginCallBack(){
				
                @Override 
                public void loginSuccess() {
                	 closeDialog(0);
                	 //注册成功存储个人用户信息
	                    UserManger.getInstance().saveUserinfo(RegisterActivity.this, edt_mobile.getText().toString().trim(), pwd_pwd.getPwd());
	                    //保存用户登录具体时间
	                    LoginValidModel.saveLoginTime(RegisterActivity.this);
	                    // The alias is set from the customer id that UserManger holds after this
	                    // login.
	                    UserManger.getInstance().setAlias(getApplicationContext(), UserManger.getInstance().getCustomerId(false));
	        			// ResetPwdActivity listens for "login_in" and closes itself when the
	        			// account has changed.
	        			EventBus.getDefault().post(new MessageEvent("login_in"));
	        			Intent intent = new Intent(RegisterActivity.this, RegisterSuccessActivity.class);
	        			// onActivityResult below matches this request code to pass a go-homepage
	        			// result back to this page's caller.
	        			startActivityForResult(intent,TradeConstance.request_register_code);	
                }
                
                @Override
                public void loginFail(String failCode, String failMsg) {
                	closeDialog(0);
                	ToastUtils.showS(RegisterActivity.this, "注册成功，但是登录失败");
                	Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        			startActivity(intent);
                	// This uses a different result code from the one onActivityResult forwards
                	// after a successful login.
                	setResult(TradeConstance.response_register_go_homepage_code1);
        			finish();
                }
            },"login_native","native_Register_SUCCESS");
		}

		@Override
		public void fail(FailResponse failResponse) {
			closeDialog(0);
			// TX01 and TX02 both mean the account already exists, and the positive button sends
			// the user to login.
			if(!isForceRegister&&(StringUtil.isQualsStr(failResponse.getFailCode(),"TX01")||StringUtil.isQualsStr(failResponse.getFailCode(),"TX02"))){
				DialogUtils.showAlertDialog(RegisterActivity.this, "提示", "您的账号已存在，请登录", "登录", "", false, true, new AlertDialogFragment.AlertDialogOnClickListener() {
					
					@Override
					public void onPositiveClick() {
						//跳转登陆页面
                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
					}
					
					@Override
					public void onNegativeClick() {
												
					}
				});
			}else if(!isForceRegister&&StringUtil.isQualsStr(failResponse.getFailCode(),"TX03")){
				 // For TX03, the server message is shown and "取消" is the negative button, which
				 // does nothing. "登录" is the positive button, which opens login.
				 DialogUtils.showAlertDialog(RegisterActivity.this,"提示",failResponse.getFailMsg(), "取消", "登录", false, false, new AlertDialogFragment.AlertDialogOnClickListener() {
	   	        	
		   	        	@Override
		   	        	public void onPositiveClick() {
		   	        		Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
		   					startActivity(intent);
		   					finish();
		   	        	}
		   	        	@Override
		   	       		public void onNegativeClick() {
		   	       		}
	   	        });
			}else{
				// For any other failure, the SMS and image codes are cleared. The user then has to
				// request a new SMS code before trying again.
				showToast(failResponse.getFailMsg());	
				if(timeCountUtil!=null){
					timeCountUtil.cancel();
					// onFinish is called by hand after cancel so that the same reset as a natural
					// countdown end happens: a new image code, cleared codes and isSendCode false.
					timeCountUtil.onFinish();
				}
				edt_yanzhen.setText("");
			}
		}
    }

	/**
	 * The loading dialog opened here is closed in both callbacks. The countdown starts only after
	 * the server accepts the request.
	 */
	private void getYanzheng() {
		showLoadingDialogNSecLong("正在获取");
		GetVerifyCodeAPi verifyCodeAPi=new GetVerifyCodeAPi();
		// Sends the trimmed mobile number, the literal "01", the id of the image code currently
		// shown and the trimmed typed image code.
		verifyCodeAPi.getSmsVerifyCode(edt_mobile.getText().toString().trim(), "01",img_yanzheng.getVerifyId(),edt_tuxing.getText().toString().trim()).subscribe(new TradeSubscriber<SmsIdBean>() {
			@Override
			public void call(SmsIdBean smsIdBean) {
				closeDialog(0);
				showToast("验证码已发送到您的手机");
				timeCountUtil.start();
				isSendCode=true;
			}

			@Override
			public void fail(FailResponse failResponse) {
				closeDialog(0);
				showToast(failResponse.getFailMsg());
				// A failed request discards the image code and clears the typed one, so the next
				// attempt uses a new image code.
				img_yanzheng.refushCode();
				edt_tuxing.setText("");
				isSendCode=false;
			}
		});
	}
    
    
    /**
     * Checks run in a fixed order and stop at the first problem: empty mobile, bad mobile format,
     * empty password, unticked agreement, empty image code, then empty SMS code.
     */
    private boolean checkPwd() {
        if (StringUtil.isEmpty(edt_mobile.getText().toString())) {
            showToast("请填写手机号码！");
            return false;
        }
    	if(!StringUtil.isPhone(edt_mobile.getText().toString())){
            showToast("请正确填写手机号码");
    		return false;
    	}
        if (StringUtil.isEmpty(pwd_pwd.getPwd())) {
            showToast("请填写密码！");
            return false;
        }

        //判断是否同意协议
        if (!chx_agreen.isChecked()) {
            showToast("请阅读并同意本应用的《示范云平台用户服务协议》和《隐私政策》");
            return false;
        }
        if (StringUtil.isEmpty(edt_tuxing.getText().toString().trim())) {
            showToast("请填写图形验证码！");
            return false;
        }
        if (StringUtil.isEmpty(edt_yanzhen.getText().toString().trim())) {
        	// An empty SMS field gets "fill in" only after a successful SMS request, and "request"
        	// otherwise.
        	if(isSendCode){
        		 showToast("请填写短信验证码！");
        	}else{
        		showToast("请获取短信验证码！");
        	}
            return false;
        }
        return true;
    }

    /**
     * 判断手机号码和图形验证码是否填写正确
     *
     * @return true 正确 false错误
     */
    private boolean checkMobile() {
    	// Both values are trimmed, so input made only of spaces counts as empty.
    	String mobile=edt_mobile.getText().toString().trim();
    	String tuxing=edt_tuxing.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            showToast("请填写手机号码");
            return false;
        }
        if(!StringUtil.isPhone(mobile)){
	    	 showToast("请正确填写手机号码");
	    	 return false;
	    }
        if(StringUtil.isEmpty(tuxing)){
        	showToast("请正确填写图形验证码");
	    	return false;
        }
    	return true;
    }

    private void showToast(String str){
        ToastUtils.showS(this,str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // RegisterSuccessActivity returns response_register_go_homepage_code from its left button,
       // back action and web-page return. This page forwards that code and closes, so the caller
       // receives it too.
       if(requestCode==TradeConstance.request_register_code){
            switch (resultCode){
                case TradeConstance.response_register_go_homepage_code:
                    setResult(TradeConstance.response_register_go_homepage_code);
                    finish();
                    break;
            }
        }
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_register1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, including while the register-then-login flow is still waiting for
        // its callback.
        UserManger.getInstance().clearLoginCallBack();
    }
}
