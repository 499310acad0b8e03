/*
 * Sets a new password for the mobile number passed in the "mobile" intent extra. The two password
 * fields must both be filled and match before one update request is sent. On success the page
 * shows a toast and closes; on failure it shows the server message and stays open. The page
 * registers with EventBus in onCreate and unregisters in onDestroy. While registered, it closes
 * itself on logout or on a login that changes the account.
 */
package com.dallelin.trade.activity.set;

import android.os.Bundle;
import android.view.View;

import com.renladex.response.FailResponse;
import com.dallelin.base.BaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.PwdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 重置密码页面
 * */
public class ResetPwdActivity extends BaseActivity {
	private TitleBarForNew titlebar;
	private PwdTextView 	pwt_pwd,//新密码
							pwt_rep;//重复新密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpwd);
		initView();
		setView();
		// Registration is undone in onDestroy, so handleData only receives events between creation
		// and destruction.
		EventBus.getDefault().register(this);
	}




	private void setView() {
		titlebar.setTitle(R.string.t_resetpwd);
		pwt_pwd.setHint(R.string.t_enternewpwd);
		pwt_rep.setHint(R.string.t_enterrepwd);
	}

	private void initView(){
		titlebar=findViewById(R.id.titlebar);
		pwt_pwd=findViewById(R.id.resetpwd_edt_newpwd);
		pwt_rep=findViewById(R.id.resetpwd_edt_renew);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit://提交
			if(!checked())
				return;
			// The dialog is shown before resetPwd runs, and both of its callbacks close it.
			showLoadingDialogNSecLong("正在提交中");
			resetPwd();
			break;
		}
	}
	/**
	 * 重置密码
	 * */
	private void resetPwd() {
		UserServerApi userServerApi=new UserServerApi();
		// If the launching intent has no "mobile" extra, getStringExtra returns null and that
		// value is sent. The repeated password is sent along with the new one.
		userServerApi.updataPwd(getIntent().getStringExtra("mobile"), pwt_pwd.getPwd(), pwt_rep.getPwd(),"").subscribe(new TradeSubscriber<Object>() {
			@Override
			public void call(Object o) {
				closeDialog(0);
				showToast("修改成功");
				finish();
			}
			@Override
			public void fail(FailResponse failResponse) {
				closeDialog(0);
		        showToast(failResponse.getFailMsg());
			}
		});
	}

	/**
	 * 提交判断
	 * */
	private boolean checked() {
		// Emptiness is checked before equality. For example, "abc" and "abd" get the mismatch
		// toast, while an empty field gets the "please enter correctly" toast whatever the other
		// contains.
		String pwd=pwt_pwd.getPwd(),rep=pwt_rep.getPwd();
		if(StringUtil.isNotEmpty(pwd)&&StringUtil.isNotEmpty(rep)){
			if(pwd.equals(rep)){
				return true;
			}else{
				showToast("两次密码不一致");
			}
		}else{
			showToast("请正确输入密码");
		}
		return false;
	}

	private void showToast(String msg){
		ToastUtils.showS(this,msg);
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

	//退出登录或切换账号时关闭页面
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
	public void handleData(MessageEvent messageEvent) {
		if(messageEvent.getTYPE().equals("login_out")){
			finish();
		}
		// A login event closes the page only when MutiAccountManger reports an account change.
		if(messageEvent.getTYPE().equals("login_in")&&MutiAccountManger.getInstance().isAccountChange()){
			finish();
		}
	}
}
