/*
 * Shows the agreement detail screen with a ZhoushanAgreeDetailForMiaosha goods panel in place of
 * the base one. getGoodsDetailView builds the panel, and refushGoodsDetailView fills it from the
 * loaded AgreeDetailBean. init adjusts the panel's margin after the base setup has run. The
 * order-list entry opens ZhoushanAgreeOrderListActivity with the agreement's number, type and
 * buyer flag.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.subview.ZhoushanAgreeDetailForMiaosha;

public class MiaoshaZhoushanAgreeDetailActivity extends ZhoushanAgreeDetailActivity {
	ZhoushanAgreeDetailForMiaosha miaoshaView;
	
	
	@Override
	public void init() {
		super.init();
		// Needs miaoshaView to have been created by getGoodsDetailView before this point, and its
		// layout params to be LinearLayout ones, or the cast throws; the panel's top margin is
		// then removed.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) miaoshaView.getLayoutParams();
		params.topMargin = 0;
		miaoshaView.setLayoutParams(params);
	}

	@Override
	public View getGoodsDetailView() {
		miaoshaView = new ZhoushanAgreeDetailForMiaosha(this);
		return miaoshaView;
	}

	@Override
	public void refushGoodsDetailView(AgreeDetailBean agreeDetailBean) {
		miaoshaView.setData(agreeDetailBean.getAgree(),agreeDetailBean.getExtraInfo());
		if (!StringUtil.isQualsStr(status, "待确认")) {
			reviewOrderListView.setVisibility(View.VISIBLE);
			reviewOrderListView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterOrderListActivity(agreeDetailBean.getAgree(),isBuyer);
				}
			});
		}
		reviewOrderListView.setVisibility(View.GONE);
		
	}
	
	

	
	/**
	 * Uses the getBundle overload without a position, so the order list reads -1 and opens on its
	 * first tab.
	 */
	public void enterOrderListActivity(final XieyiEntity agree,boolean isBuyer){
        Intent intent=new Intent(this,ZhoushanAgreeOrderListActivity.class);                
        intent.putExtras(ZhoushanAgreeOrderListActivity.getBundle(agree.getAgreeNo(),agree.getAgreeType(),isBuyer));
        startActivity(intent);
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
