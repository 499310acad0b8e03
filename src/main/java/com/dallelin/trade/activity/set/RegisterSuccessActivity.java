/*
 * Fills the SuccessActivity template shown after registration: title, headline, a detail line with
 * the customer name from UserManger, and two buttons. The left button, the back action and any
 * return from the web page opened by the right button all set response_register_go_homepage_code
 * and finish. RegisterActivity forwards that code to its own caller. The right button opens
 * H5_QUALIFICATION + "10" in TradeX5WebView4BuisActivity and waits for its result.
 */
package com.dallelin.trade.activity.set;

import android.app.Activity;
import android.content.Intent;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.success.SuccessActivity;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;

/**
 * 注册成功页面
 * 无特殊处理页面继承SuccessActivity即可
 * */
public class RegisterSuccessActivity extends SuccessActivity {

    @Override
    public String getTitleName() {
        return "注册成功";
    }
    
    @Override
	public String getLeftBtnStr() {
		return "先去逛逛";
	}

	@Override
	public String getRigthBtnStr() {
    	return "立即认证";
	}

	@Override
	public String getIndex() {
		return "注册成功";
	}
	
	@Override
	public String getDetail() {
		// The customer name comes from the login that RegisterActivity completed before opening
		// this page.
		return getResources().getString(R.string.t_regist_success,UserManger.getInstance().getCustomerName());
	}

	@Override
	public void OnClickOnLeftBtn(Activity activity) {
	   setResult(TradeConstance.response_register_go_homepage_code);	
	   finish();
	}

	@Override
	public void OnClickOnRightBtn(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, TradeX5WebView4BuisActivity.class);
		// The literal "10" is appended to NetApiConfig.H5_QUALIFICATION to form the page address.
		intent.putExtras(TradeX5WebViewActivity.getMyBundle("", NetApiConfig.H5_QUALIFICATION+"10", true, 0, "", false, false, false));
        startActivityForResult(intent,TradeConstance.request_register_code);
	}
	
	  @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // The result code of the web page is not checked. Any return under this request code
	        // ends the page with the go-homepage result.
	        if(requestCode==TradeConstance.request_register_code){
	            setResult(TradeConstance.response_register_go_homepage_code);	
	  		    finish();
	        }
	    }
	  
	  @Override
        public void OnClickOnBack(Activity activity) {
            setResult(TradeConstance.response_register_go_homepage_code);  
            finish();
        }
	  
    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_register_success);
    }
}
