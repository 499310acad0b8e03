/*
 * Customises SuccessActivity for a completed password reset. It hides the left and right button
 * views and shows a single "直接登录" button instead, so the left and right button text and handlers
 * are unused. Both that button and the back action call endPage, which opens LoginActivity and
 * closes this page.
 */
package com.dallelin.trade.activity.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.success.SuccessActivity;

public class ResetPwdSuccessActivity extends SuccessActivity {

	@Override
	public String getTitleName() {
		return "重置密码";
	}

	@Override
	public void initSecondeView() {
		super.initSecondeView();
		// The left and right views are hidden, so the null button text and the empty handlers
		// below are never shown or used.
		findViewById(R.id.t_activity_left_btn_view).setVisibility(View.GONE);
		findViewById(R.id.t_activity_right_btn_view).setVisibility(View.GONE);
		TextView view = (TextView) findViewById(R.id.t_activity_btn_view);
		view.setVisibility(View.VISIBLE);
		view.setText("直接登录");
		view.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				endPage();
			}
		});
	}

	@Override
	public String getIndex() {
		return "恭喜您";
	}

	@Override
	public String getDetail() {
		return "密码已经重置成功";
	}

	@Override
	public String getLeftBtnStr() {
		return null;
	}

	@Override
	public String getRigthBtnStr() {
		return null;
	}

	@Override
	public void OnClickOnBack(Activity activity) {
		endPage();
	}

	@Override
	public void OnClickOnLeftBtn(Activity activity) {

	}

	@Override
	public void OnClickOnRightBtn(Activity activity) {

	}
	
	/**
	 * Starts LoginActivity before finishing, so the user lands on the login page instead of
	 * returning to the previous screen.
	 */
	private void endPage(){
		Intent intent = new Intent();
		intent.setClass(ResetPwdSuccessActivity.this, LoginActivity.class);
        startActivity(intent);
        this.finish();
	}

}
