/*
 * Shows the result screen after a sub-order is confirmed or refused. startActivity packs the
 * title, result flag, order number, order id and buyer flag into intent extras, and
 * getDataFormBundler reads them back into fields. init then builds the whole screen from those
 * fields, so the extras must be read before init runs. When the order was confirmed, the screen
 * offers a jump to the order detail. The title back button, the system back key and both action
 * buttons all finish this activity.
 */
package com.dallelin.zhoushan.agree.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;

public class ZhoushanSubOrderAgreeSuccessActivity extends MyAbsBaseActivity{
	protected TitleBarForNew bar;
	protected TextView indexTextView;
	protected TextView actionView;
	protected TextView action1View;
	protected TextView info2View;
	protected TextView info3View;
	private String titleStr;
	private boolean isAgree;
	private String subOrderNo;
	private LinearLayout infolayout;
	private String subOrderId;
	protected ImageView imgView;
	private boolean isBuyer;

	/**
	 * The argument names and the bundle keys cross over: code is stored under "subOrderNo" and is
	 * shown as the order number, while the subOrderNo argument is stored under "subOrderId" and is
	 * later handed to the detail screen.
	 */
	public static void startActivity(Activity activity, String titleStr, boolean isAgree, String code, String subOrderNo, boolean isBuyer) {
		Bundle bundle = new Bundle();
		bundle.putString("titleStr", titleStr);
		bundle.putString("subOrderNo", code);
		bundle.putBoolean("isAgree", isAgree);
		bundle.putString("subOrderId", subOrderNo);
		bundle.putBoolean("isBuyer", isBuyer);
		Intent intent = new Intent(activity, ZhoushanSubOrderAgreeSuccessActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public int setContentLayout() {
		return R.layout.activity_agree_action_success_layout;
	}

	@Override
	public View setTitleLayout() {
		bar = new TitleBarForNew(this);
		return bar;
	}

	@Override
	public void init() {
		imgView = findViewById(R.id.activity_agree_action_img_view);
		indexTextView = findViewById(R.id.activity_agree_action_text_view);
		actionView = findViewById(R.id.activity_agree_action_view);
		action1View = findViewById(R.id.activity_agree_action1_view);
		info2View = findViewById(R.id.activity_agree_info2_view);
		info3View = findViewById(R.id.activity_agree_info3_view);
		infolayout = findViewById(R.id.activity_agree_info_layout);
		bar.setTitle(titleStr);
		// isAgree picks both the icon and the headline, so a refusal shows the error icon together
		// with the refused message.
		imgView.setBackground(isAgree ? getResources().getDrawable(R.mipmap.success_1) : getResources().getDrawable(R.mipmap.error_1));
		indexTextView.setText(isAgree ? "子订单确认成功" : "子订单已拒绝");
		infolayout.setOrientation(LinearLayout.VERTICAL);
		// On a refusal the order-number line, the follow-up note and the view-detail button are
		// all set to GONE, which leaves only the continue button.
		info2View.setVisibility(isAgree ? View.VISIBLE : View.GONE);
		String text = "子订单号：" + subOrderNo;
		SpannableString spannableString = new SpannableString(text);
		// Only the text after the full-width colon is coloured. The prefix is five characters with
		// the colon at index 4, so the span runs from index 5 to the end and covers just
		// subOrderNo.
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3286FE")), text.indexOf("：") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		info2View.setText(spannableString);
		info3View.setVisibility(isAgree ? View.VISIBLE : View.GONE);
		info3View.setText("系统根据订单已自动创建子订单及付款申请单，请您及时跟进付款进度。");
		info3View.setTextColor(Color.parseColor("#333333"));
		info3View.setGravity(Gravity.CENTER);
		bar.setLeftBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZhoushanSubOrderAgreeSuccessActivity.this.finish();
			}
		});
		actionView.setVisibility(isAgree ? View.VISIBLE : View.GONE);
		actionView.setText("查看子订单");
		action1View.setVisibility(View.VISIBLE);
		action1View.setText("继续确认");

		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen gets subOrderId and isBuyer. This screen then finishes, so
				// going back from the detail does not land on the result screen again.
				Intent intent = new Intent(ZhoushanSubOrderAgreeSuccessActivity.this, ZhoushanOrderDetailActivity.class);
				intent.putExtras(ZhoushanOrderDetailActivity.getBundler(subOrderId, isBuyer));
				startActivity(intent);
				finish();
			}
		});
		action1View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Continue only closes this screen and returns to whatever started it.
				finish();
			}
		});
	}

	@Override
	public void getDataFormBundler() {
		// Without any extras the fields keep their Java defaults: null strings and false flags,
		// which show the refused layout. When extras exist, each missing key falls back to a
		// confirmed buyer, the default title or an empty order string.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			titleStr = bundle.getString("titleStr", "确认子订单");
			isAgree = bundle.getBoolean("isAgree", true);
			subOrderNo = bundle.getString("subOrderNo", "");
			subOrderId = bundle.getString("subOrderId", "");
			isBuyer = bundle.getBoolean("isBuyer", true);
		}

	}

	@Override
	public void toBegin() {
	}


	@Override
	public void torefush() {

	}

	@Override
	public void toDone(String code) {

	}

	@Override
	public void toDoFail(String data) {
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and only finishes the activity; all other keys go to the base
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
