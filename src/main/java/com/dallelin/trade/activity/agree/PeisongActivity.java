/*
 * Shows a single delivery plan passed in the intent under "peisong": the picking date and time,
 * the station (or 自提 when it has no name), the source name and the quantity in tons. When the plan
 * has an order number, tapping that number opens OrderDetailActivity, with a role code chosen by
 * the isBuyer extra.
 */
package com.dallelin.trade.activity.agree;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.order.OrderDetailActivity;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.net.bean.agree.DistributionPlanBean;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

public class PeisongActivity extends MyAbsBaseActivity {

	private TextView riqitv;
	private TextView daoan;
	private TextView xieqi;
	private TextView qiyuan;
	private TextView shuliang;
	private TextView dingdan;
	private DistributionPlanBean entity;

	private boolean isBuyer;
	
	@Override
	public void getDataFormBundler() {
		// setView dereferences entity without a null check, so the intent must carry "peisong";
		// isBuyer defaults to false.
		entity = (DistributionPlanBean) getIntent().getSerializableExtra("peisong");
		isBuyer = getIntent().getBooleanExtra("isBuyer", false);
	}

	@Override
	public void init() {
		riqitv = (TextView) findViewById(R.id.peisong_detail_txt_jiaohuo);
		daoan = (TextView) findViewById(R.id.peisong_detail_txt_daoandeta);
		xieqi = (TextView) findViewById(R.id.peisong_detail_txt_xieqi);
		qiyuan = (TextView) findViewById(R.id.peisong_detail_txt_qiyuan);
		shuliang = (TextView) findViewById(R.id.peisong_detail_txt_jiaohuoshuliang);
		dingdan = (TextView) findViewById(R.id.peisong_detail_txt_ordernum);
		setView();
	}
	
	private void setView()
	{
		// Both fields parse the same pickingTime in yyyy-MM-dd HH:mm:ss form: this one shows it as
		// a date with Chinese year, month and day units, and the next shows only HH:mm.
		riqitv.setText(DateUtil.getDateStringByFormat(entity.getPickingTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日"));
		daoan.setText(DateUtil.getDateStringByFormat(entity.getPickingTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
		xieqi.setText(StringUtil.isEmpty(entity.getStationName()) ? "自提" : entity.getStationName());
		qiyuan.setText(entity.getSourceName());
		// The quantity is concatenated with the ton unit, so 30 is shown as "30吨".
		shuliang.setText(entity.getPickingNum() + "吨");
		// The click handler is attached only when an order number exists, so an empty number
		// leaves the field blank and not tappable.
		if(StringUtil.isNotEmpty(entity.getOrderNum())){
			dingdan.setText(entity.getOrderNum());
			dingdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.setClass(PeisongActivity.this, OrderDetailActivity.class);
					// A fresh entity is built holding only the order number, and its id and number
					// are what creatBundle receives.
					OrderDetailEntity entity1 = new OrderDetailEntity();
					entity1.setOrderNum(entity.getOrderNum());
					// The role code is "02" when isBuyer is true and "01" otherwise.
					intent.putExtras(OrderDetailActivity.creatBundle(entity1.getOrderId(), entity1.getOrderNum(), isBuyer?"02" :"01"));
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public View setTitleLayout() {
		TitleBarForNew tbfn=new TitleBarForNew(this);
		tbfn.setTitle("配送计划");
		return tbfn;
	}

	@Override
	public String getClassname() {
		return "配送计划";
	}

	@Override
	public int setContentLayout() {
		return R.layout.t_activity_peisongdetail;
	}

	@Override
	public void toDone(String name) {

	}

	@Override
	public void toDoFail(String name) {

	}

	@Override
	public void toBegin() {

	}

	@Override
	public void torefush() {

	}

}
