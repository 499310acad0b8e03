/*
 * Shows one agreement (order) fetched from the server by id, as seen by either the buyer or the
 * seller, and lets that party confirm or refuse it. getMyBundle builds the extras that
 * getDataFormBundler reads back, so isBuyer and agreeId must be set before init binds the views.
 * init then adds the subclass's goods view and calls getData. A successful response reaches
 * refushView, which fills every field, works out the status label and whether the action buttons
 * show, and wires the confirm and refuse buttons to a status update that opens the result page.
 * EventBus messages, received between onCreate and onDestroy, reload the data or close the page.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.iot.R;
import com.dallelin.trade.agree.bean.AgreeActionBean;
import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.trade.net.bean.order.ContractMonitoringBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.FactoryBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ZhoushanAgreeDetailActivity extends MyAbsBaseActivity {
	/**
	 * Hidden in init and never shown again here; it is protected so subclasses can use it.
	 */
	protected TextView creatOrderView;

	
	/**
	 * The keys must match getDataFormBundler exactly, including the lowercase "isbuyer";
	 * enterAgreePage uses "isBuyer" for a different screen.
	 */
	public static Bundle getMyBundle(String agreeId,boolean isBuyer) {
		Bundle b=new Bundle();
		b.putBoolean("isbuyer", isBuyer);
		b.putString("agreeId", agreeId);
		return b;
	}
	private TextView statuesView;			//状态
	private TextView warnView;			//警告提示
	protected LinearLayout warnLayout;	//错误信息
	private TextView agreeTimeView;
	/**
	 * Holds the label last returned by getAgreeStatues, so subclasses can read the current status
	 * after each refresh.
	 */
	protected String status;

	private TextView agreeNoView;			//合同号
	protected LinearLayout goodsDetailView;
	private TextView deliveryModeView;
	private View deliveryLayout;			//配送方式布局
	private TextView requireDateView;
	private TextView payMethodView;
	private TextView voteTypeView;
	
	private InfoView stddelayView;
	private InfoView delaypriceView;
	private InfoView stdRangeView;
	private InfoView stdgapView;
	
	private View buyerCompanyInfoView;
	private TextView buyerCompanyView;
	private TextView buyerTelView;
	private View sellerCompanyInfoView;
	private TextView sellerCompanyView;
	private TextView sellerTelView;
	protected InfoView reviewOrderListView;
	private LinearLayout contractView;//年度合同
	private TextView contractType;
	private TextView contractNum;
	private TextView contractRadio;
	private TextView remarkTitle;
	private TextView remarkContent;
	protected View remarkView;
	
	protected View actionLayout;
	protected View refushBtn;
	protected View agreeBtn;
	
	protected String agreeId;

	/**
	 * Stays false when no extras arrive. It picks the sub-order label, the analytics codes, the
	 * ownerType sent to the server, the permission checks and the menu checks on login.
	 */
	protected boolean isBuyer;

	/**
	 * With no extras, both fields keep their defaults: agreeId null and isBuyer false.
	 */
	@Override public void getDataFormBundler() {
		Bundle b=getIntent().getExtras();
		if(b!=null){
			agreeId=b.getString("agreeId");
			isBuyer=b.getBoolean("isbuyer");
		}
	}
	/**
	 * Reads isBuyer when labelling the review row, so the extras must already be read when this
	 * runs.
	 */
	@Override public void init() {
		
		statuesView=(TextView) findViewById(R.id.zhoushan_agree_detail_txt_status);
		agreeTimeView=(TextView) findViewById(R.id.zhoushan_agree_detail_txt_time);
		agreeNoView=(TextView) findViewById(R.id.zhoushan_agree_detail_txt_number);
		
		warnLayout=(LinearLayout) findViewById(R.id.t_activity_orderdetail_warn);
		warnView=(TextView) findViewById(R.id.tv_warn);
		
		buyerCompanyInfoView=findViewById(R.id.agree_detail_buyer_layout_view);
		buyerCompanyView=(TextView) findViewById(R.id.agree_detail_buyer_name_view);
		buyerTelView=(TextView) findViewById(R.id.agree_detail_buyer_tel_view);
		sellerCompanyInfoView=findViewById(R.id.agree_detail_seller_layout_view);
		sellerCompanyView=(TextView) findViewById(R.id.agree_detail_seller_name_view);
		sellerTelView=(TextView) findViewById(R.id.agree_detail_seller_tel_view);
		
		
		goodsDetailView=(LinearLayout) findViewById(R.id.zhoushan_agree_detail_goods_detail_view);
		deliveryModeView=(TextView) findViewById(R.id.t_zhoushan_agree_detail_require_deliveryMode_view);
		requireDateView=(TextView) findViewById(R.id.t_zhoushan_agree_detail_require_date_view);
		payMethodView=(TextView) findViewById(R.id.t_zhoushan_agree_detail_require_payMethod_view);
		voteTypeView=(TextView) findViewById(R.id.t_zhoushan_agree_detail_require_voteType_view);
		
		deliveryLayout=findViewById(R.id.zhoushan_agree_detail_delivery_layout);
		stddelayView=(InfoView) findViewById(R.id.zhoushan_agree_detail_delivery_stddelay_view);
		delaypriceView=(InfoView) findViewById(R.id.zhoushan_agree_detail_delivery_delayprice_view);
		stdgapView=(InfoView) findViewById(R.id.zhoushan_agree_detail_delivery_Stdgap_view);
		stdRangeView=(InfoView) findViewById(R.id.zhoushan_agree_detail_delivery_StdRange_view);
		
		actionLayout=findViewById(R.id.t_zhoushan_agree_detail_action_layout);
		refushBtn=findViewById(R.id.t_zhoushan_agree_detail_btn_refuse_btn);
		agreeBtn=findViewById(R.id.t_zhoushan_agree_detail_agree_btn);
		
		reviewOrderListView=(InfoView) findViewById(R.id.zhoushan_agree_detail_review_order_view);
		reviewOrderListView.init(isBuyer?"采购子订单":"销售子订单", "查看", -1);
		reviewOrderListView.getTitleView().setTextColor(Color.parseColor("#5c5c5c"));
		reviewOrderListView.getDetailView().setTextColor(Color.parseColor("#000000"));
		// Starts hidden, and nothing in this class shows it again; it is protected so subclasses
		// can.
		reviewOrderListView.setVisibility(View.GONE);
		
		remarkView=findViewById(R.id.zhoushan_agree_detail_remark_view);
		remarkTitle=(TextView) findViewById(R.id.tv_remark_title_view);
		remarkContent=(TextView) findViewById(R.id.tv_remark_content_view);
		
		creatOrderView=(TextView) findViewById(R.id.zhoushan_agree_detail_title_order_view);
		creatOrderView.setVisibility(View.GONE);

		contractView= (LinearLayout) findViewById(R.id.t_zhoushan_agree_detail_require_contract_view);
		contractType= (TextView) findViewById(R.id.t_zhoushan_agree_detail_require_contract_type);
		contractNum= (TextView) findViewById(R.id.t_zhoushan_agree_detail_require_contract_num);
		contractRadio= (TextView) findViewById(R.id.t_zhoushan_agree_detail_require_contract_radio);
		
		// The subclass view is added once, full width with an 11dp top margin. Because addView is
		// used, getGoodsDetailView must return a view that has no parent yet.
		LayoutParams mlp=new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mlp.topMargin=ScreenUtil.dip2px(this, 11);
		goodsDetailView.addView(getGoodsDetailView(),mlp);
		// Puts the page in its loading state; only a successful response calls toShowData, and a
		// failure only toasts the server message.
		toShowLoading();
		getData();
	}
	/**
	 * Public and called again after a confirm and on login or order events; each call sends a
	 * fresh request, and its response redraws the whole page.
	 */
	public void getData(){
		MyRequestDispatch.excute(new AgreeServerApi().getAgreeDetail(agreeId),
				new TradeSubscriber<AgreeDetailBean>() {

					@Override public void call(AgreeDetailBean data) {
						toShowData();
						refushView(data);
					}

					@Override public void fail(FailResponse response) {
						Toast.makeText(ZhoushanAgreeDetailActivity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 刷新订单详情的页面
	 *
	 * @param bean
	 */
	private void refushView(AgreeDetailBean bean) {
		// When extraInfo is null the method returns before touching any view, so the earlier
		// content and button listeners stay as they were.
		final XieyiEntity agree = bean.getAgree();
		if(bean.getExtraInfo()==null){
			return;
		}
		
		if (!TextUtils.isEmpty(agree.getRemark())){
			remarkView.setVisibility(View.VISIBLE);
			remarkTitle.setText("交易备注 ");
			remarkContent.setText(agree.getRemark());
		}else{
			remarkView.setVisibility(View.GONE);
		}
		
		// The warning is shown only to the buyer, and only when the server sent warning text.
		if(isBuyer&&!TextUtils.isEmpty(agree.getWarnTips())){
			warnLayout.setVisibility(View.VISIBLE);
			warnView.setText(agree.getWarnTips());
		}else{
			warnLayout.setVisibility(View.GONE);
		}
		
		// Besides returning the label, getAgreeStatues hides actionLayout and may show it again,
		// so button visibility is recomputed on every refresh.
		status = getAgreeStatues(agree);
		
		statuesView.setText(status);
		
		agreeTimeView.setText("时间："+agree.getCreateTime());
		agreeNoView.setText("No."+agree.getAgreeNo());
		
		buyerCompanyView.setText(agree.getBuyerFirmName());
		// The tap-to-call listener is only attached when a number exists, and it captures this
		// refresh's agree object.
		if(StringUtil.isNotEmpty(agree.getBuyerTelNo())){
			buyerTelView.setText(agree.getBuyerTelNo());
			buyerCompanyInfoView.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					DeviceUtils.callPhone(getApplicationContext(), agree.getBuyerTelNo());
				}
			});
		}
		
		sellerCompanyView.setText(agree.getSellerFirmName());
		if(StringUtil.isNotEmpty(agree.getSellerTelNo())){
			sellerTelView.setText(agree.getSellerTelNo());
			sellerCompanyInfoView.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					DeviceUtils.callPhone(getApplicationContext(), agree.getSellerTelNo());
				}
			});
		}
		
		refushGoodsDetailView(bean);
		boolean showContract = StringUtil.isQualsStr(bean.getEnableContractMonitoring(), "1");
		if(showContract&&bean.getArelatedContractMonitoring()!=null){
			contractView.setVisibility(View.VISIBLE);
			ContractMonitoringBean monitoring = bean.getArelatedContractMonitoring();
			contractType.setText(StringUtil.isQualsStr(monitoring.getContractMonitoringType(), "01")?"年度合同":"");
			contractNum.setText(StringUtil.isNotEmpty(monitoring.getIncludeContractNum())?toDoubleDigit(monitoring.getIncludeContractNum())+"吨":"");
			contractRadio.setText(StringUtil.isNotEmpty(monitoring.getIncludeContractRatio())?monitoring.getIncludeContractRatio()+"%":"");
		}else{
			contractView.setVisibility(View.GONE);
		}

		deliveryModeView.setText(agree.getDeliveryModeText());
		// Only class "SLOT_LNG" with agreement type "02" and the self-pickup label uses the pickup
		// arrival dates; every other combination, including the delivery label, uses the arrival
		// dates.
		if("SLOT_LNG".equals(agree.getClsCode())&&"02".equals(agree.getAgreeType())) {
			if ("自提".equals(agree.getDeliveryModeText())) {
				requireDateView.setText(ToolUtils.getDuringDate(new StringBuffer(),
						agree.getPickupArrivalStartDate(),agree.getPickupArrivalEndDate()));
			}else if("配送".equals(agree.getDeliveryModeText())){
				requireDateView.setText(ToolUtils.getDuringDate(new StringBuffer(),
						agree.getArrivalStartDate(),agree.getArrivalEndDate()));
			}else{
				requireDateView.setText(ToolUtils.getDuringDate(new StringBuffer(),
						agree.getArrivalStartDate(),agree.getArrivalEndDate()));
			}
		}else {
			requireDateView.setText(ToolUtils.getDuringDate(new StringBuffer(),
					agree.getArrivalStartDate(),agree.getArrivalEndDate()));
		}
		payMethodView.setText(agree.getPayMethodText());
		voteTypeView.setText(agree.getVoteTypeText());
		
		// Delay and gas-gap terms show for delivery mode "02", or for a Tianjin-sourced agreement
		// whose mode is the combined "01#02".
		if(StringUtil.isQualsStr(agree.getDeliveryMode(),"02")
				|| (AgreeBusUtils.isFromTianjin(agree) && "01#02".equals(agree.getDeliveryMode()))){
			deliveryLayout.setVisibility(View.VISIBLE);
		}else{
			deliveryLayout.setVisibility(View.GONE);
		}
		
		stddelayView.init("压车标准：", agree.getStdDelayText());
		// The stored price is divided by 100.0 before formatting, so 1250 becomes 12.5 and is
		// shown with "元/小时" appended.
		delaypriceView.init("压车处理：", StringUtil.floatTostring(agree.getDelayPrice()/100.0)+"元/小时");
		stdRangeView.init("气差标准：", StringUtil.isEmpty(agree.getGasheadStdRangeText())?"":agree.getGasheadStdRangeText());
		stdgapView.init("气差处理：", StringUtil.isEmpty(agree.getGasheadStdGapText())?"":agree.getGasheadStdGapText());
		
		// Both button listeners are replaced on every refresh and capture the current agree, so
		// the request always uses the latest id and number.
		refushBtn.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				DialogUtils.showAlertDialog(ZhoushanAgreeDetailActivity.this, "拒绝订单", "是否拒绝这个订单", new AlertDialogFragment.AlertDialogOnClickListener() {
					@Override public void onPositiveClick() {

						// The analytics code depends on the role: "0076" for the buyer, "0095" for
						// the seller.
						UmengUtils.onCountEvent(ZhoushanAgreeDetailActivity.this, isBuyer?"0076":"0095");

						String ownerType=isBuyer?"purchase":"sale";
						showLoadingDialogNSecLong("正在提交中。。。");
						// Refusal sends status "2" with ownerType "purchase" or "sale". On success
						// it hides the buttons, sets the cancelled label and opens the result page
						// with isAgree false. setResult is still applied because the result is
						// only delivered when this page finishes.
						MyRequestDispatch.excute(new AgreeServerApi().updataAgreeStatus(agree.getAgreeId(),agree.getAgreeNo(),
								ownerType,"2"), new TradeSubscriber<Object>() {

									@Override public void call(Object data) {
										actionLayout.setVisibility(View.GONE);
										statuesView.setText("已取消");
										closeDialog(0);
										enterAgreePage(false);
										setResult(TradeConstance.response_xieyidetail_code);
									}

									// On failure only the dialog closes and the message is
									// toasted; the buttons stay visible, so the user can try
									// again.
									@Override public void fail(FailResponse response) {
										closeDialog(0);
										ToastUtils.showS(ZhoushanAgreeDetailActivity.this,response.getFailMsg());
									}
								});
					}

					@Override public void onNegativeClick() {
					}
				});
			}
		});
		
		agreeBtn.setOnClickListener(new OnClickListener() {

			@Override public void onClick(View v) {
				DialogUtils.showAlertDialog(ZhoushanAgreeDetailActivity.this, "确认订单", "是否确认这个订单", new AlertDialogFragment.AlertDialogOnClickListener() {

					@Override public void onPositiveClick() {

						UmengUtils.onCountEvent(ZhoushanAgreeDetailActivity.this, isBuyer?"0077":"0096");
						String ownerType = isBuyer?"purchase":"sale";
						showLoadingDialogNSecLong("正在提交中。。。");
						// Confirmation sends status "1". The "待生效" label set on success is
						// provisional, because getData reloads the page and replaces it with the
						// status computed from the server data.
						MyRequestDispatch.excute(new AgreeServerApi().updataAgreeStatus(agree.getAgreeId(),agree.getAgreeNo(),
								ownerType,"1"), new TradeSubscriber<Object>() {

									@Override public void call(Object data) {
										actionLayout.setVisibility(View.GONE);
										statuesView.setText("待生效");
										getData();
										closeDialog(0);
										enterAgreePage(true);
										setResult(TradeConstance.response_xieyidetail_code);
									}

									@Override public void fail(FailResponse response) {
										closeDialog(0);
										ToastUtils.showS(ZhoushanAgreeDetailActivity.this, response.getFailMsg());
										LogUtil.i("请求失败");
									}
								});
					}

					@Override public void onNegativeClick() {
					}
				});
			}
		});
	}
	
	/**
	 * Parses the string and formats it with two decimals, so "3" becomes "3.00"; String.format
	 * uses the default locale for the decimal separator.
	 */
	private String toDoubleDigit(String str){
		return String.format("%.2f", StringUtil.toDouble(str));
	}

	/**
	 * The title is the same for confirm and refuse; only isAgree differs. Request code 73 ties the
	 * answer to onActivityResult.
	 */
	public void enterAgreePage(Boolean isAgree){
		Intent mintent = new Intent();
		mintent.setClass(ZhoushanAgreeDetailActivity.this, AgreeActionSuccessActivity.class);
		Bundle b = new Bundle();
		b.putString("titleStr", "确定订单");
		b.putBoolean("isAgree", isAgree);
		b.putString("agreeId",agreeId);
		b.putBoolean("isBuyer", isBuyer);
		mintent.putExtras(b);
		startActivityForResult(mintent, 73);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This page closes only when the result page answers request 73 with code 75; any other
		// result leaves it open.
		if(requestCode==73&&resultCode==75){
			finish();
		}
	}

	/**
	 * 根据协议判断此协议的状态
	 * @param agree
	 * @return
	 */
	private String getAgreeStatues(XieyiEntity agree) {

		// Hiding first means each branch only has to switch the buttons on, and a reload after an
		// action starts from hidden.
		actionLayout.setVisibility(View.GONE);

		// Tianjin-sourced agreements take their label from the helper, built with a fresh bean,
		// and never show the action buttons here.
		if(AgreeBusUtils.isFromTianjin(agree)){
			AgreeActionBean actionBean = new AgreeActionBean();
			return AgreeBusUtils.getAgreeAction4Tianjin(isBuyer, agree, actionBean).getStatusStr();
		}else if(StringUtil.isQualsStr("14", agree.getAgreeType())){//转发订单
			AgreeActionBean actionBean = AgreeBusUtils.getAgreeAction4Forwarder(isBuyer, agree);
			if(actionBean.isCanConfirmAgree()){
				actionLayout.setVisibility(View.VISIBLE);
			}
			return actionBean.getStatusStr();
		}else{
			// Folds the source, type, origin, status and class fields into one source value, which
			// the FactoryBusUtils checks below test.
			String agreeSource= AgreeBusUtils.matchOldAgreeSource(agree.getAgreeSource(),agree.getAgreeType(),agree.getAgreeFrom(),agree.getAgreeStatus(),agree.getClsCode());
			// This default label is kept when none of the branches below matches.
			String statusStr="已取消";
			// Entrust source with status "02", or mall source with status "01", means awaiting
			// confirmation. This branch and the next split only on type "02" and run the same
			// body: the buyer gets buttons for entrust sources with permission "C00008", and the
			// seller for mall sources with "C00038".
			if(FactoryBusUtils.isFactoryFromEntrust(agreeSource)&&StringUtil.isQualsStr(agree.getAgreeStatus(), "02")&&!StringUtil.isQualsStr(agree.getAgreeType(), "02")
					||FactoryBusUtils.isFactoryFromMall(agreeSource)&&StringUtil.isQualsStr(agree.getAgreeStatus(), "01")&&!StringUtil.isQualsStr(agree.getAgreeType(), "02")){
					statusStr="待确认";
					if(isBuyer){
						if(FactoryBusUtils.isFactoryFromEntrust(agreeSource)){
							if(UserManger.getInstance().isCanAction("C00008")){
								actionLayout.setVisibility(View.VISIBLE);
							}
						}else if(FactoryBusUtils.isFactoryFromMall(agreeSource)){

						}
					}else {
						if(FactoryBusUtils.isFactoryFromMall(agreeSource)){
							if(UserManger.getInstance().isCanAction("C00038")){
								actionLayout.setVisibility(View.VISIBLE);
							}
						}
					}
	
			}else if(FactoryBusUtils.isFactoryFromEntrust(agreeSource)&&StringUtil.isQualsStr(agree.getAgreeStatus(), "02")&&StringUtil.isQualsStr(agree.getAgreeType(), "02")
					||FactoryBusUtils.isFactoryFromMall(agreeSource)&&StringUtil.isQualsStr(agree.getAgreeStatus(), "01")&&StringUtil.isQualsStr(agree.getAgreeType(), "02")
					){
					statusStr="待确认";
					if(isBuyer){
							if(FactoryBusUtils.isFactoryFromEntrust(agreeSource)){
								if(UserManger.getInstance().isCanAction("C00008")){
									actionLayout.setVisibility(View.VISIBLE);
								}
							}else if(FactoryBusUtils.isFactoryFromMall(agreeSource)){
								
							}
						}else {
							if(FactoryBusUtils.isFactoryFromMall(agreeSource)){
								if(UserManger.getInstance().isCanAction("C00038")){
									actionLayout.setVisibility(View.VISIBLE);
								}
							}
						}
			}else if(FactoryBusUtils.isFactoryFromEntrust(agreeSource)&&StringUtil.isQualsStr(agree.getAgreeStatus(), "01")
					||FactoryBusUtils.isFactoryFromMall(agreeSource)&&StringUtil.isQualsStr(agree.getAgreeStatus(), "02")
					){
					// With a deposit, a pay-apply status that is empty or "01", "02", "05" or "06"
					// gives "待生效". Status "04" with supply not equal to ordered, or type "01"
					// without status "11", gives "待完成", and anything else "已完成". Refund status
					// "04" then forces "已完成".
					if(StringUtil.toDouble(agree.getAgreeDeposit())>0){
						if(StringUtil.isEmpty(agree.getPayApplyStatus())
								||StringUtil.isQualsStr(agree.getPayApplyStatus(), "01")
								||StringUtil.isQualsStr(agree.getPayApplyStatus(), "02")
								||StringUtil.isQualsStr(agree.getPayApplyStatus(), "06")
								||StringUtil.isQualsStr(agree.getPayApplyStatus(), "05")){
							statusStr="待生效";
							
						}else if(StringUtil.isQualsStr(agree.getPayApplyStatus(), "04")&&agree.getAgreeSupplyNum()!=agree.getOrderedQuantity()
								||StringUtil.isQualsStr(agree.getAgreeType(), "01")&&!StringUtil.isQualsStr(agree.getAgreeStatus(), "11")){
							statusStr="待完成";
						}else{
							statusStr="已完成";
						}
						if (StringUtil.isQualsStr(agree.getRefundApplyStatus(),"04")){
							statusStr="已完成";
						}
					}else{
						// Without a deposit, the result is completed only when supply equals
						// ordered quantity and the agreement is not type "01" outside status "11".
						// For example, 10 and 10 with type "01" and status "05" gives "待完成".
						if(agree.getAgreeSupplyNum()==agree.getOrderedQuantity()&&!(StringUtil.isQualsStr(agree.getAgreeType(), "01")&&!StringUtil.isQualsStr(agree.getAgreeStatus(), "11"))){
							statusStr="已完成";
						}else{
							statusStr="待完成";
						}
					}
			}else if(StringUtil.isQualsStr(agree.getAgreeStatus(), "03")
					||StringUtil.isQualsStr(agree.getAgreeStatus(), "05")
					||StringUtil.isQualsStr(agree.getAgreeStatus(), "06")
					||StringUtil.isQualsStr(agree.getAgreeStatus(), "07")){
				statusStr="已取消";
			}else if(StringUtil.isQualsStr(agree.getAgreeStatus(), "10")){
				statusStr="已取消";
			}
	
			// Status "19" overrides every branch above, so the result is always "已完成".
			if(StringUtil.isQualsStr(agree.getAgreeStatus(), "19")){
			statusStr="已完成";
					}
			return statusStr;
		}
	}

	/**
	 * getGoodsDetailView is called once, from init; refushGoodsDetailView is called on each
	 * successful refresh that has extraInfo.
	 */
	public abstract View getGoodsDetailView();
	public abstract void refushGoodsDetailView(AgreeDetailBean bean);


	
	@Override protected void onCreate(Bundle savedInstanceState) {
		System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		
		// This pairs with the unregister in onDestroy; handleData only receives events while the
		// page exists.
		EventBus.getDefault().register(this);
	}
	
	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Runs on the main thread. Order events reload the page and logout closes it. On login the
	 * page closes if the account changed or the role lacks the menu for its list (purchase list
	 * for buyers, entrust list for Zhoushan sellers, sale list for other sellers); otherwise it
	 * reloads.
	 */
	@Subscribe(priority=0,sticky=false,threadMode= ThreadMode.MAIN)
	public void handleData(MessageEvent event){
		//创建订单成功后再次刷新页面
		if(event.getTYPE().equals("agree_creat_order_success")||event.getTYPE().equals("agree_order_action_success")){
			toShowLoading();
			getData();
		}
		if(event.getTYPE().equals("login_out")){
			finish();
		}
		if(event.getTYPE().equals("login_in")){
			if(MutiAccountManger.getInstance().isAccountChange()||
					(isBuyer&&!UserManger.getInstance().isCanShowMenu("/agree/toPurchaseAgreeListPage"))||
					(!isBuyer&&UserManger.getInstance().isZhouShanCustomer()&&!UserManger.getInstance().isCanShowMenu("/entrustAgree/list"))||
					(!isBuyer&&!UserManger.getInstance().isZhouShanCustomer()&&!UserManger.getInstance().isCanShowMenu("/agree/toSaleAgreeListPage"))							
					){
				finish();
			}else{
				toShowLoading();
				getData();
			}
		}
	};
	
	@Override public int setContentLayout() {
		return R.layout.activity_zhoushan_agree_detail;
	}

	/**
	 * Builds a new title bar on each call, with the fixed title "订单详情".
	 */
	@Override public View setTitleLayout() {
		TitleBarForNew tbfn=new TitleBarForNew(this);
		tbfn.setTitle("订单详情");
		return tbfn;
	}

	@Override public void toBegin() {
		
	}

	@Override public void torefush() {
		
	}

	@Override public void toDone(String result) {
		
	}

	@Override public void toDoFail(String errMsg) {
		
	}

}
