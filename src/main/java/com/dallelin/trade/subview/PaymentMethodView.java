/*
 * A vertical compound view collects an arrival date range, a price-adjust flag, a trusteeship flag
 * and a payment/money method pair, and getEntity packs them into a PublishPaymendFatcorEntity.
 * Both date fields share one DatePickerDialog, and the isShowBegin flag tells onDateSet which
 * field to check and fill. The payment choice goes through the inner PaymentMethodHelp, which
 * feeds groups and per-group children to a TradeSelectDialog and keeps the chosen pair for
 * getEntity. After construction, initPurchaseDemandPayment or initCreatSellAgreement shows and
 * wires the delivery style row for its screen, and deliveryFormCode keeps the resulting delivery
 * code.
 */
package com.dallelin.trade.subview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.TradeStandardEntity;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;
import com.dallelin.trade.entity.std.StandEntity;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.trade.view.help.SelectExpandhelp;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.FileUtils;
import com.dallelin.utils.GsonUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：设置支付方式
 */
public class PaymentMethodView extends LinearLayout implements DatePickerDialog.OnDateSetListener {
	/******************** 采购需求的选择控件 ***********************************/
	// 收货时间
	private TextView beginTimeView, endTimeView;
	// 开始则true，结束则false
	private boolean isShowBegin = true;

	// 是否调价
	private CheckBox gasAdjustView;
	// 是否委托发车
	private CheckBox trustShipView;
	// 支付方式，点击弹出弹窗
	private TextView paymentStyleView, moneyMethodView, trustTitleView;
	// 支付弹窗列表数据
	private PaymentMethodHelp paymentMethodHelp;

	// 当前日期
	private Calendar calendar;
	// 弹窗对象
	private DatePickerDialog datePickerDialog;
	/**
	 * Stored by setPrantView; nothing else in this class reads it.
	 */
	private View pratentView;
	/**
	 * Returned by getDeliveryFormCode; it stays "02" unless one of the two init methods sets a
	 * code.
	 */
	private String deliveryFormCode = "02";
	// 交货方式
	private SelectValueView deliveryStyleView;
	//选择油站
	private SelectStationView selectStationView;
	private LinearLayout payTimeLayoutView,gasAdjustLayoutView;
	private TextView lineView;

	/**
	 * Reads the date fields' current text as-is, so the dates are in yyyy-MM-dd form only because
	 * init and onDateSet write that form. Both codes come from the helper's current choice, which
	 * starts from its constructor defaults.
	 */
	public PublishPaymendFatcorEntity getEntity() {
		PublishPaymendFatcorEntity entity = new PublishPaymendFatcorEntity();
		entity.setArrivalEndDate(endTimeView.getText().toString());
		entity.setArrivalStartDate(beginTimeView.getText().toString());
		String payMethodCode = paymentMethodHelp.getChosePaymentMethod().getCode();
		String moneyMethodCode = paymentMethodHelp.getChosedMoneyStyle().getCode();
		entity.setPayMethod(payMethodCode);
		entity.setMoneyMethod(moneyMethodCode);
		// Checked trusteeship maps to "02" and unchecked to "01"; the adjust flag below maps
		// checked to "00" and unchecked to "01".
		entity.setTrusteeship(isTrustShip() ? "02" : "01");
		entity.setIfAdjust(isGasAdjust() ? "00" : "01");
		return entity;
	}

	public String getPaymentMethod() {
		return paymentMethodHelp.getChosePaymentMethod().getCode();
	}

	public String getMonthStyle() {
		return paymentMethodHelp.getChosedMoneyStyle().getCode();
	}

	public boolean isGasAdjust() {
		return gasAdjustView.isChecked();
	}

	public boolean isTrustShip() {
		return trustShipView.isChecked();
	}

	public PaymentMethodView(Context context) {
		super(context);
		init();
	}

	public PaymentMethodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setPrantView(View prantView) {
		this.pratentView = prantView;
	}

	// 初始化控件
	private void init() {
		// Vertical orientation is set before inflating, so the children of t_view_payment_method
		// stack in the order the layout gives them.
		this.setOrientation(LinearLayout.VERTICAL);
		// 采购需求显示多个控件
		LayoutInflater.from(getContext()).inflate(R.layout.t_view_payment_method, this);
		beginTimeView = findViewById(R.id.t_view_payment_method_tostart_time_view);
		endTimeView = findViewById(R.id.t_view_payment_method_toend_time_view);
		gasAdjustView = findViewById(R.id.t_paytment_method_gas_adjust_check);
		// 委托发车
		trustShipView = findViewById(R.id.t_payment_method_trade_trusteeship_check);
		paymentStyleView = findViewById(R.id.t_payment_method_style_value);
		moneyMethodView = findViewById(R.id.t_payment_method_ticket_style_value);
		trustTitleView = findViewById(R.id.t_view_paymethod_trust_title_view);
		calendar = Calendar.getInstance();
		// This dialog opens on today's date and is a fallback; the click handlers replace it
		// whenever the field text splits into three parts.
		datePickerDialog = new DatePickerDialog(getContext(), R.style.dateDialogStyle, this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		
		// Both dates default to one day after today, which passes onDateSet's rule that the begin
		// date must be later than today.
		String beginTime = DateUtil.getCurrentDateByOffset("yyyy-MM-dd",Calendar.DATE,+1);
		String endTime = DateUtil.getCurrentDateByOffset("yyyy-MM-dd",Calendar.DATE,+1);
		
		beginTimeView.setText(beginTime);
		endTimeView.setText(endTime);
		gasAdjustView.setChecked(false);
		trustShipView.setChecked(false);
		// This label matches the names of the helper's default pair (codes 01 and 02), so the text
		// and getEntity agree before the user picks anything.
		paymentStyleView.setText("预付  直接支付");
		moneyMethodView.setText("一票制");
		// 点击按钮，弹出时间选择器
		beginTimeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the dialog shows, so onDateSet treats the picked date as the begin
				// date.
				isShowBegin = true;
				String stringBeginTime = beginTimeView.getText().toString().trim();
				String str[] = stringBeginTime.split("-");
				if (str.length == 3) {
					// Opens the picker on the field's current date. DatePickerDialog months are
					// 0-based, so the parsed month is reduced by one and clamped at 0; for
					// example, "-03-" becomes month index 2.
					datePickerDialog = new DatePickerDialog(getContext(), R.style.dateDialogStyle, PaymentMethodView.this,
							StringUtil.str2Int(str[0]), StringUtil.str2Int(str[1]) - 1 < 0 ? 0 : StringUtil.str2Int(str[1]) - 1, StringUtil.str2Int(str[2]));
				}
				datePickerDialog.setCancelable(true);
				datePickerDialog.setCanceledOnTouchOutside(true);
				// -1 and -2 are the positive and negative button ids. Passing the dialog itself as
				// the positive listener lets it report the picked date to onDateSet.
				datePickerDialog.setButton(-1, "确定", datePickerDialog);
				datePickerDialog.setButton(-2, "取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						datePickerDialog.dismiss();
						isShowBegin = false;
					}
				});
				datePickerDialog.show();
			}
		});
		endTimeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the dialog shows, so onDateSet treats the picked date as the end
				// date.
				isShowBegin = false;
				String stringBeginTime = endTimeView.getText().toString().trim();
				String str[] = stringBeginTime.split("-");
				if (str.length == 3) {
					datePickerDialog = new DatePickerDialog(getContext(), R.style.dateDialogStyle, PaymentMethodView.this,
							StringUtil.str2Int(str[0]), StringUtil.str2Int(str[1]) - 1 < 0 ? 0 : StringUtil.str2Int(str[1]) - 1, StringUtil.str2Int(str[2]));
				}
				datePickerDialog.setCancelable(true);
				datePickerDialog.setCanceledOnTouchOutside(true);
				datePickerDialog.setButton(-1, "确定", datePickerDialog);
				datePickerDialog.setButton(-2, "取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						datePickerDialog.dismiss();
						isShowBegin = true;
					}
				});
				datePickerDialog.show();
			}
		});
		// The helper is created after the date setup but before any listener uses it. getEntity
		// and the getters dereference it, so it must exist once the constructor returns.
		paymentMethodHelp = new PaymentMethodHelp(getContext());
		/******************** 支付弹窗 ***********************************/
		paymentStyleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TradeSelectDialog.Builder builder = new TradeSelectDialog.Builder(getContext());
				builder.setSingleCheck(true);
				builder.showCancel(false);
				// Hands the helper to the dialog as its data source; the helper gives the groups
				// and children and receives the OK result.
				builder.setSelectExpandhelp(true, paymentMethodHelp, 0);
				builder.create().show();
			}
		});
		// Built once and reused on every tap. Gravity.FILL with zero offsets shows the popup over
		// the whole window, anchored on this view.
		final PopWindowForExplain explain = new PopWindowForExplain(getContext());
		trustTitleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				explain.getPopupWindow("https://www.tradeapp.example/app/iot/sqtg.html").showAtLocation(PaymentMethodView.this, Gravity.FILL, 0, 0);
			}
		});
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		String resultYear = year + "";
		String resultMonth = modifyTime(true, month, 10);
		String resultDay = modifyTime(false, dayOfMonth, 10);
		Calendar calendar = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		String currenttime = DateUtil.getCurrentDate("yyyy-MM-dd");
		if (isShowBegin) {
			calendar.setTime(DateUtil.getDateByFormat(currenttime, "yyyy-MM-dd"));
			calendar2.setTime(DateUtil.getDateByFormat(resultYear + "-" + resultMonth + "-" + resultDay, "yyyy-MM-dd"));
			
			Calendar calendar3 = Calendar.getInstance();
			calendar3.setTime(DateUtil.getDateByFormat(endTimeView.getText().toString(), "yyyy-MM-dd"));
			// A begin date must be strictly after today, because <= 0 also rejects today. It also
			// may not be later than the current end date. A rejected pick only shows a toast and
			// leaves the field unchanged.
			if (calendar2.compareTo(calendar) <= 0) {
				ToastUtils.showS(getContext(), "开始日期不能早于当前日期!");
			}else if(calendar2.compareTo(calendar3)>0){
				ToastUtils.showS(getContext(), "开始日期不能晚于结束日期!");
			} else {
				beginTimeView.setText(resultYear + "-" + resultMonth + "-" + resultDay);
			}
			// The flag is reset after every begin pick, whether it was accepted or not.
			isShowBegin = false;
		} else {
			calendar.setTime(DateUtil.getDateByFormat(currenttime, "yyyy-MM-dd"));
			calendar2.setTime(DateUtil.getDateByFormat((resultYear + "-" + resultMonth + "-" + resultDay), "yyyy-MM-dd"));
			
			Calendar calendar3 = Calendar.getInstance();
			calendar3.setTime(DateUtil.getDateByFormat(beginTimeView.getText().toString(), "yyyy-MM-dd"));
			// An end date may equal today or the begin date, because only < 0 rejects. Any earlier
			// date only shows a toast.
			if (calendar2.compareTo(calendar) < 0) {
				ToastUtils.showS(getContext(), "结束日期不能早于当前日期!");
			}else if(calendar2.compareTo(calendar3)<0){
				ToastUtils.showS(getContext(), "结束日期不能早于开始日期!");
			} else {
				endTimeView.setText(resultYear + "-" + resultMonth + "-" + resultDay);
			}
		}
	}

	// 输出时间
	private String modifyTime(boolean isMonth, int time, int limit) {
		// Months from DatePicker are 0-based, so they are shifted by one before padding.
		if (isMonth) {
			time += 1;
		}
		String timeStr;
		// Values below limit get a leading zero. With limit 10, month index 2 gives "03", day 5
		// gives "05", and day 12 stays "12".
		if (time < limit) {
			timeStr = "0" + time;
		} else {
			timeStr = time + "";
		}
		return timeStr;
	}
	
	public String getDeliveryFormCode() {
		return deliveryFormCode;
	}

	/**
	 * 支付方式 显示在界面的设置方式
	 */
	public class PaymentMethodHelp extends SelectExpandhelp {
		// 交易标准实体
		private TradeStandardEntity standardEntity;
		// 支付方式表单集合
		private List<? extends SelectShowEntity> payStyle, moneyStyle;
		// 子列表缓存数据
		private HashMap<Integer, List<? extends SelectShowEntity>> childEntityList;
		// 当前选中的支付方式、收款方式
		private StandEntity chosePaymentMethod, chosedMoneyStyle;

		public StandEntity getChosedMoneyStyle() {
			return chosedMoneyStyle;
		}

		public StandEntity getChosePaymentMethod() {
			return chosePaymentMethod;
		}

		private Context cx;

		/**
		 * Starts with the pair codes 01 and 02. Those codes are also what getEntity submits if the
		 * dialog is never confirmed.
		 */
		public PaymentMethodHelp(Context cx) {
			standardEntity = getTradeStandardEntity(cx);
			moneyStyle = TradeStanderManger.getInstance().getMoneyMethod();
			// 缓存的childEntity
			childEntityList = new HashMap<Integer, List<? extends SelectShowEntity>>();

			// 初始化支付方式
			chosePaymentMethod = new StandEntity();
			chosePaymentMethod.setName("预付");
			chosePaymentMethod.setCode("01");

			// 初始化收款方式
			chosedMoneyStyle = new StandEntity();
			chosedMoneyStyle.setName("直接支付");
			chosedMoneyStyle.setCode("02");

		}

		@Override
		public void onClickOkView(Hashtable<Integer, List<Integer>> checkedGroups) {
			Set<Integer> groupKeys = checkedGroups.keySet();
			for (Integer groupKey : groupKeys) {
				List<Integer> childList = checkedGroups.get(groupKey);
				if (childList != null && childList.size() > 0) {
					chosePaymentMethod = (StandEntity) payStyle.get(groupKey);
					chosedMoneyStyle = (StandEntity) childEntityList.get(groupKey).get(childList.get(0));
					paymentStyleView.setText(chosePaymentMethod.getName() + "  " + chosedMoneyStyle.getName());
				}
			}
		}

		@Override
		public void getChildViewList(int position) {
			List<StandEntity> childList = new ArrayList<StandEntity>();
			List<Integer> restorSelectGroupDatas = new ArrayList<Integer>();
			// A cached position is redrawn from the cache. Otherwise the child list is built from
			// the group's value, stored under the position, and drawn.
			if (childEntityList.containsKey(position)) {
				refushChildView(position, childEntityList.get(position));
			} else {
				initSelectList(position, restorSelectGroupDatas);
				// 按父对象的支付方式编号筛选子数据
				childList.addAll(getChildList((String) ((SelectShowEntity) TradeStanderManger.getInstance()
						.getPaymentMethod().get(position)).getValue()));
				childEntityList.put(position, getChildList((String) ((SelectShowEntity) TradeStanderManger.getInstance()
						.getPaymentMethod().get(position)).getValue()));
				refushChildView(position, childList);
			}
		}

		/**
		 * 筛选子类数据
		 * 
		 * @param payStyle 支付方式编号
		 */
		@SuppressWarnings("unchecked")
		private List<StandEntity> getChildList(String payStyle) {
			// 01 02
			List<StandEntity> childList = new ArrayList<StandEntity>();
			// 预付方式
			if (payStyle.equals("01")) {
				// 直接、间接
				for (SelectShowEntity standEntity : moneyStyle) {
					if (standEntity.getValue().equals("01") || standEntity.getValue().equals("02")) {
						childList.add((StandEntity) standEntity);
					}
				}
			}
			// 到付方式
			else if (payStyle.equals("02")) {
				for (SelectShowEntity standEntity : moneyStyle) {
					if (standEntity.getValue().equals("02")) {
						childList.add((StandEntity) standEntity);
					}
				}
			}
			// 兜底方式
			else {
				for (SelectShowEntity standEntity : moneyStyle) {
					if (standEntity.getValue().equals("03")) {
						childList.add((StandEntity) standEntity);
					}
				}
			}
			return childList;
		}

		/**
		 * Keeps only payment entries whose value is 01 or 02, in their original order. The result
		 * is what onClickOkView indexes by group position.
		 */
		private List<? extends SelectShowEntity> getPayStyle(List<? extends SelectShowEntity> params) {
			@SuppressWarnings("unchecked")
			List<SelectShowEntity> tempData = new ArrayList<SelectShowEntity>();
			for (SelectShowEntity data : params) {
				if (data.getValue().equals("01") || data.getValue().equals("02")) {
					tempData.add((StandEntity) data);
				}
			}
			return tempData;
		}

		@Override
		public List<? extends SelectShowEntity> getGroupViewList() {
			// payStyle is rebuilt on every call, so it follows the current TradeStanderManger
			// payment list.
			payStyle = getPayStyle(TradeStanderManger.getInstance().getPaymentMethod());
			return payStyle;
		}

		/**
		 * 从assets里加载交易标准json数据
		 */
		private TradeStandardEntity getTradeStandardEntity(Context cx) {
			// Reads the bundled JSON through the application context and maps it with Gson. The
			// resulting standardEntity is kept but not read elsewhere in this class.
			String json = FileUtils.readAssetsByName(cx.getApplicationContext(), "gas/tradeStandards.json", "utf-8");
			return GsonUtils.fromJson(json, TradeStandardEntity.class);
		}

		@Override
		public boolean isSingleChoose() {
			return true;
		}
	}

	/**
	 * Must run after construction because it writes into paymentMethodHelp. It looks up the
	 * delivery and station rows, hides the adjust row, and fixes the payment pair to the given
	 * codes.
	 */
	public void initPurchaseDemandPayment(String deliveryFormCode,boolean isClick,String paymentMethodCode,String moneyMethodCode){
		deliveryStyleView = findViewById(R.id.t_paytment_method_gas_devilery_style_view);
		selectStationView = findViewById(R.id.t_paytment_method_select_station_view);
		lineView = findViewById(R.id.t_payment_method_line_view);
		gasAdjustLayoutView = findViewById(R.id.t_paytment_method_gas_is_adjust_view);
		
		deliveryStyleView.setVisibility(View.VISIBLE);
		selectStationView.setVisibility(View.VISIBLE);
		lineView.setVisibility(View.VISIBLE);
		gasAdjustLayoutView.setVisibility(View.GONE);
	
		// A code without a comma is a single fixed delivery form. It is shown read-only and
		// stored, and code 01 hides the station selector. A comma-separated code instead makes the
		// row selectable, with a default label.
		if(!deliveryFormCode.contains(",")){
			String deliveryStyle = TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getDeliveryForm(), deliveryFormCode);
			deliveryStyleView.initValue("交货方式",deliveryStyle,Gravity.RIGHT);
			this.deliveryFormCode = deliveryFormCode;
			if(deliveryFormCode.equals("01")){
				selectStationView.setVisibility(View.GONE);
			}
		}else{
			deliveryStyleView.initValue("交货方式",TradeStanderManger.getInstance().getDeliveryForm(),"厂家配送",new TradeSelectDialog.SelectFinishClickListener() {
				@Override
				public void OnSelectFinishClickListener(List<SelectShowEntity> checkedChildDatas) {
					// Only the first checked entry is used. Code 01 hides the station selector and
					// any other code shows it again.
					PaymentMethodView.this.deliveryFormCode = (String) checkedChildDatas.get(0).getValue();
					if(PaymentMethodView.this.deliveryFormCode.equals("01")){
						selectStationView.setVisibility(View.GONE);
					}else{
						selectStationView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		//是否委托发车
		if(isClick){
			trustShipView.setClickable(true);
			trustShipView.setEnabled(true);
			trustShipView.setChecked(true);
		}else{
			trustShipView.setClickable(false);
			trustShipView.setEnabled(false);
		}
		//支付方式
		String paymentMethod = TradeStanderManger.getInstance().getNameByCode(
					TradeStanderManger.getInstance().getPaymentMethod(), paymentMethodCode);
		String moneyMethod = TradeStanderManger.getInstance().getNameByCode(
					TradeStanderManger.getInstance().getMoneyMethod(), moneyMethodCode);
		// The text is built from code lookups, and the helper is given the same codes so that
		// getEntity submits what is shown.
		paymentStyleView.setText(paymentMethod+"   "+moneyMethod);
		StandEntity fixedPaymentMethod = new StandEntity();
		fixedPaymentMethod.setName(paymentMethod);
		fixedPaymentMethod.setCode(paymentMethodCode);
		paymentMethodHelp.chosePaymentMethod = fixedPaymentMethod;
		StandEntity fixedMoneyStyle = new StandEntity();
		fixedMoneyStyle.setName(moneyMethod);
		fixedMoneyStyle.setCode(moneyMethodCode);
		paymentMethodHelp.chosedMoneyStyle = fixedMoneyStyle;
		// Removing the listener and the drawable makes the fixed payment pair read-only, so the
		// helper values set above cannot be replaced through the dialog.
		paymentStyleView.setOnClickListener(null);
		paymentStyleView.setCompoundDrawables(null, null, null, null);
	}

	// 获取选择加油站控件
	public View getSelectStationView(){
		// selectStationView is assigned only in initPurchaseDemandPayment, so that method must run
		// before this one and refushSelectStationList.
		return selectStationView.getOpenSelectView();
	}
	// 设置数据
	public void refushSelectStationList(List<BigBillGasStationEntity> datas){
		selectStationView.refushSelectStations(datas);
	}
	
	
	/**
	 * Sets up the seller-agreement screen. It hides the pay-time row, its divider and the adjust
	 * row, and makes the delivery form selectable.
	 */
	public void initCreatSellAgreement(final IDeliveryListener listener){
		payTimeLayoutView = findViewById(R.id.t_view_payment_menthod_pay_time_view);
		deliveryStyleView = findViewById(R.id.t_paytment_method_gas_devilery_style_view);
		payTimeLayoutView.setVisibility(View.GONE);
		findViewById(R.id.t_view_payment_menthod_pay_time_line_view).setVisibility(View.GONE);
		findViewById(R.id.t_paytment_method_gas_is_adjust_view).setVisibility(View.GONE);
		deliveryStyleView.setVisibility(View.VISIBLE);
		
		deliveryStyleView.initValue("交货方式", TradeStanderManger.getInstance().getDeliveryForm(), "厂家配送", new TradeSelectDialog.SelectFinishClickListener() {
			@Override
			public void OnSelectFinishClickListener(List<SelectShowEntity> checkedChildDatas) {
				// Stores the first checked code. Then the listener, if one was given, gets true
				// for code 01 and false for any other code.
				deliveryFormCode = (String) checkedChildDatas.get(0).getValue();
				if(deliveryFormCode.equals("01")){
					if(listener!= null){
						listener.onDeliverChange(true);
					}
				}else{
					if(listener!=null){
						listener.onDeliverChange(false);
					}
				}
			}
		});
	}
	
	/**
	 * Returns null until one of the two init methods has looked the row up.
	 */
	public SelectValueView getDeliveryStyleView() {
		return deliveryStyleView;
	}


	public interface IDeliveryListener {
		/**
		 * isSend is true exactly when the selected delivery code is 01.
		 */
		public void onDeliverChange(boolean isSend);
	}
}
