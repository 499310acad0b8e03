/*
 * Shows the basic-information tab of an order detail screen and keeps its rows in step with data
 * the presenter delivers. The presenter passed to setArgments supplies the viewer's identity.
 * onCreateView binds and initialises the sub-views, then asks that presenter to fetch basic info.
 * Results return through refushUI with action 0: an OrderDetailEntity fills the trader, price,
 * delivery, vehicle, contract, agreement, phone, logistics and mileage rows, while a
 * CartGasInfoEntity rewrites the logistics line via showLogisticsView and starts a place-name
 * lookup. The stored orderDetailEntity is read later by click listeners and showLogisticsView, so
 * status-based logistics text depends on the order entity having arrived first.
 */
package com.dallelin.trade.fragment.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.logistics.LogisticsActivity;
import com.dallelin.trade.activity.order.QuanYiJuanDetailActivity;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.trace.CartGasInfoEntity;
import com.dallelin.trade.entity.trace.TaskTracingEntity;
import com.dallelin.trade.fragment.dialog.PriceDetailDialog;
import com.dallelin.trade.logistics.bean.WayBillItemBean;
import com.dallelin.trade.model.impl.MapModel;
import com.dallelin.trade.net.bean.order.TaskInfoBean;
import com.dallelin.trade.presenter.impl.OrderDetailPresenterImp;
import com.dallelin.trade.subview.ContractInfoView;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.subview.ReceiptInfoView;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.trade.subview.TradeAgreementInfoView;
import com.dallelin.trade.subview.VehicleInfoView;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

/**
 * 订单详情_基本信息
 * 
 */
public class OrderDetailBasicsFragment extends BaseOrderDetaiFragment {
    /** 身份标示 */
    private String identity;
    /** 物流 */
    private View logisticsLayout;
    /**
     * Text comes from two places: the monitor text plus node time set from the order entity, or
     * the status text written by showLogisticsView; whichever refresh runs last decides what is
     * shown.
     */
    private TextView logisticsView;
    /** 交易方 */
    private TextView tradeInfoView;
    /** 订单详情 */
    private TextView proTitleView;
    /**
     * Hidden in findView and made visible in refushUI only when the related field has text.
     */
    private TextView priceExplainView;
    private TextView sourceView;
    private TextView sourceNameView;
    private TextView sourcePriceView;
    /**
     * Clickable "价格明细" link that opens PriceDetailDialog; it is visible only for order sources
     * "01" and "02".
     */
    private TextView priceDetail;
    private TextView orderNum;
    /**
     * Each SetInfoSubView row gets its title in findView; deliveryTimeView is given a new title on
     * every order refresh because the title depends on the delivery mode.
     */
    private SetInfoSubView deliveryTimeView;
    private SetInfoSubView deliveryStyle;
    private SetInfoSubView gasDischarge;
    private SetInfoSubView deliveryPayment;
    private SetInfoSubView deliveryAccount;
    private SetInfoSubView transportMileage;
    /**
     * Divider shown and hidden together with transportMileage so no stray line remains when there
     * is no mileage.
     */
    private View transportMileageLine;
    private VehicleInfoView vehicleInfoView;
    private ContractInfoView contractInfoView;
    /**
     * Dividers that follow the visibility of the vehicle and contract blocks they belong to.
     */
    private View vehicleLine;
    private View contractLine;
    private InfoView agreementNoView;
    private ReceiptInfoView receipt;
    /** 交易协议 */
    private TradeAgreementInfoView tradeAgreementInfoView;
    private View tradeInfoTitleView;
    private ImageView telNum;
    /**
     * Divider above the related-activity and price-explanation lines, shown when either of them
     * has text.
     */
    private View preInfoLineView;
    private InfoView quanyijuanView;//权益券
    /**
     * Target handler for the message passed to MapModel.getLocalNameByLatlng in refushUI; the
     * lookup is given a message obtained with what 0.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };
    
    /**
     * Latest order entity from refushUI. Listeners read this field when clicked rather than the
     * bean captured when they were attached, so they always use the newest data.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * Must run before refushUI, because refushUI calls identity.equals(...) and would fail on a
     * null identity.
     */
    @Override
    public void setArgments(OrderDetailPresenterImp imp) {
        super.setArgments(imp);
        identity = imp.getIdentity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.t_fragment_order_detail_basics, null);
        findView(view);
        // Starts the fetch right after the views are bound; the result comes back through
        // refushUI, which needs every field set by findView.
        imp.getBasicInfoFromServer();
        return view;
    }

    /**
     * Binds every view field from the layout, sets the fixed row titles and hides the optional
     * lines until data arrives.
     */
    private void findView(View view) {
    	logisticsLayout = view.findViewById(R.id.frament_order_detail_basics_logistics_layout);
        logisticsView = (TextView) view.findViewById(R.id.frament_order_detail_basics_logistics);
        tradeInfoView = (TextView) view.findViewById(R.id.frament_order_detail_basics_trader_info);
        sourceView = (TextView) view.findViewById(R.id.frament_order_detail_basics_order_source_name_view);
        sourceNameView = (TextView) view.findViewById(R.id.frament_order_detail_basics_order_source_name);
        sourcePriceView = (TextView) view.findViewById(R.id.frament_order_detail_basics_order_source_price_view);
        orderNum = (TextView) view.findViewById(R.id.frament_order_detail_basics_order_num);
        deliveryTimeView = (SetInfoSubView) view.findViewById(R.id.fragement_order_detail_basics_delivery_time_view);
        deliveryStyle = (SetInfoSubView) view.findViewById(R.id.fragement_order_detail_basics_delivery_distribution_view);
        gasDischarge = (SetInfoSubView) view.findViewById(R.id.fragement_order_detail_basics_delivery_gas_discharge_view);
        deliveryPayment = (SetInfoSubView) view.findViewById(R.id.fragement_order_detail_basics_delivery_payment_view);
        deliveryAccount = (SetInfoSubView) view.findViewById(R.id.fragement_order_detail_basics_delivery_account_view);
        vehicleInfoView = (VehicleInfoView) view.findViewById(R.id.fragement_order_detail_basics_delivery_vehicle_info_view);
        contractInfoView = (ContractInfoView) view.findViewById(R.id.fragement_order_detail_basics_delivery_contract_info_view);
        vehicleLine = view.findViewById(R.id.fragement_order_detail_basics_delivery_vehicle_info_line);
        contractLine = view.findViewById(R.id.fragement_order_detail_basics_delivery_contract_info_line);
        tradeAgreementInfoView = (TradeAgreementInfoView) view.findViewById(R.id.fragement_order_detail_basics_trade_agreement_info_view);
        agreementNoView = (InfoView) view.findViewById(R.id.fragement_order_detail_basics_trade_agreement_no_view);
        quanyijuanView = (InfoView)view.findViewById(R.id.fragement_order_detail_basics_quanyijuan_view);
        telNum = (ImageView) view.findViewById(R.id.frament_order_detail_basics_trader_tel_img);
        preInfoLineView = view.findViewById(R.id.frament_order_detail_basics_line_view);
        proTitleView = (TextView) view.findViewById(R.id.frament_order_detail_proTitle_view);
        priceExplainView = (TextView) view.findViewById(R.id.frament_order_detail_price_explain_view);
        tradeInfoTitleView = view.findViewById(R.id.fragement_order_detail_basics_trade_agreement_info_title_view);
        priceDetail = (TextView) view
                .findViewById(R.id.frament_order_detail_basics_order_source_price_detail);
        receipt = (ReceiptInfoView) view.findViewById(com.dallelin.trade.R.id.fragement_order_detail_basics_delivery_receipt_view);
        transportMileage = (SetInfoSubView) view.findViewById(R.id.fragement_order_detail_basics_delivery_gas_transport_mileage_view);
        transportMileageLine = view.findViewById(R.id.fragement_order_detail_basics_delivery_gas_transport_mileage_line);

        // 初始化
        deliveryTimeView.init(getResources().getString(R.string.t_order_detail_basics_order_delivery_time));
        deliveryStyle.init(getResources().getString(R.string.t_order_detail_basics_order_delivery_distribution));
        gasDischarge.init(getResources().getString(R.string.t_order_detail_basics_order_delivery_gas_discharge));
        deliveryPayment.init(getResources().getString(R.string.t_order_detail_basics_order_delivery_payment));
        deliveryAccount.init(getResources().getString(R.string.t_order_detail_basics_order_delivery_account));
        transportMileage.init("配送里程");
        // Agreement number row starts with an empty value; refushUI fills it from getAgreeNo.
        agreementNoView.init(getResources().getString(com.dallelin.trade.R.string.t_order_detail_basics_order_trade_agreement_no), "", -1);
        quanyijuanView.init("权益券","查看明细");
        // Colours the "查看明细" link and gives it a listener that opens the coupon detail screen
        // without extras; refushUI replaces it with one that passes the order number.
        quanyijuanView.getDetailView().setTextColor(Color.parseColor("#0473FF"));
        quanyijuanView.getDetailView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), QuanYiJuanDetailActivity.class);
                startActivity(intent);
            }
        });
        // These stay hidden for orders with no activity or price explanation, and the logistics
        // layout stays hidden unless monitor and task info both exist.
        preInfoLineView.setVisibility(View.GONE);
        proTitleView.setVisibility(View.GONE);
        priceExplainView.setVisibility(View.GONE);
        logisticsLayout.setVisibility(View.GONE);
    }

    /**
     * Only action 0 is handled; anything else falls to default and is ignored. The object is
     * either an OrderDetailEntity or a CartGasInfoEntity, and each type is checked separately.
     */
    @Override
    public void refushUI(int action, Object object) {
        switch (action) {
            case 0:
                if (object != null && object instanceof OrderDetailEntity) {
                    OrderDetailEntity bean = (OrderDetailEntity) object;
                    orderDetailEntity = bean;
                    // Any identity other than exactly "buyer" takes the seller branch. The buyer
                    // string is formatted with getsCustomerName and the seller string with
                    // getgCustomerName.
                    if (identity.equals("buyer")) {
                        tradeInfoView.setText(getResources().getString(R.string.t_order_detail_basics_trader_info_for_buyer,
                        		bean.getsCustomerName()));
                    } else {
                        tradeInfoView.setText(getResources().getString(R.string.t_order_detail_basics_trader_info_for_seller,
                        		bean.getgCustomerName()));
                    }
                    //权益券
                    if(!TextUtils.isEmpty(bean.getRightsCouponActivityRecordId())){
                        quanyijuanView.setVisibility(View.VISIBLE);
                        quanyijuanView.getDetailView().setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                Intent intent = new Intent(getActivity(), QuanYiJuanDetailActivity.class);
                                intent.putExtra("orderNum",orderDetailEntity.getOrderNum());
                                startActivity(intent);
                            }
                        });
                    }else {
                        quanyijuanView.setVisibility(View.GONE);
                    }
                    //关联活动、价格说明
                    if(StringUtil.isNotEmpty(bean.getProTitle())||StringUtil.isNotEmpty(bean.getPricingExplain())){
                        preInfoLineView.setVisibility(View.VISIBLE);
                        if(StringUtil.isNotEmpty(bean.getProTitle())){
                            proTitleView.setVisibility(View.VISIBLE);
                            proTitleView.setText("关联活动：" + bean.getProTitle());
                        }
                        if(StringUtil.isNotEmpty(bean.getPricingExplain())){
                            priceExplainView.setVisibility(View.VISIBLE);
                            priceExplainView.setText("价格说明：" + bean.getPricingExplain());
                        }
                    }
                    //订单详情
                    sourceView.setText(bean.getGoodsNameText());
                    //气源地
                    if(StringUtil.isNotEmpty(bean.getSourceName())){
                        sourceNameView.setVisibility(View.VISIBLE);
                        sourceNameView.setText("气源地：" + bean.getSourceName());
                    }else {
                        sourceNameView.setVisibility(View.GONE);
                    }
                    //价格
                    sourcePriceView.setText(StringUtil.isNotEmpty(bean.getTurnoverPriceText())?bean.getTurnoverPriceText():"");
                    priceDetail.setText("价格明细");
                    // The listener is attached whatever the source, but a GONE view takes no
                    // clicks, so the dialog opens only for sources "01" and "02".
                    priceDetail.setVisibility((StringUtil.isQualsStr(bean.getOrderSource(), "01")||StringUtil.isQualsStr(bean.getOrderSource(), "02"))?View.VISIBLE:View.GONE);

                    priceDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPriceDetail();
                        }
                    });
                    // The goods count is concatenated with "" to turn it into a string for the
                    // format argument.
                    orderNum.setText(getResources().
                    		getString(R.string.t_order_detail_basics_order_num, bean.getGoodsCounts() + ""));
                    // ToolUtils picks the row title from the delivery mode. The value is the
                    // planned delivery time for mode "01" (自提) and the planned arrival time for
                    // every other mode, null included.
                    deliveryTimeView.init(ToolUtils.getTimeTitleStr(bean.getDeliveryMode()));
                    if(StringUtil.isQualsStr(bean.getDeliveryMode(), "01")){//自提
                    	deliveryTimeView.setData(bean.getPlanDeliveryTimeStr(), "");
                    }else {
                    	deliveryTimeView.setData(bean.getPlanArriveTimeStr(),"");
                    }
                    
                    deliveryStyle.setData(bean.getDeliveryModeText(), "");
                    //气卸
                    gasDischarge.setData(bean.getReceiptAddress(), bean.getReceiptAddrDetail());
                    deliveryPayment.setData(bean.getPaytypeText(), "");
                    deliveryAccount.setData(bean.getSettlementModeText(), "");
                    // The vehicle block is hidden when there is no task bean, or when isNull finds
                    // all eight of its fields empty. Otherwise VehicleInfoView gets the bean.
                    if (bean.getTaskInfoBean() != null) {
                        if (isNull(bean.getTaskInfoBean())) {
                            vehicleInfoView.setVisibility(View.GONE);
                            vehicleLine.setVisibility(View.GONE);
                        } else {
                            vehicleInfoView.setVisibility(View.VISIBLE);
                            vehicleLine.setVisibility(View.VISIBLE);
                            vehicleInfoView.setData(bean.getTaskInfoBean());
                        }
                    } else {
                        vehicleInfoView.setVisibility(View.GONE);
                        vehicleLine.setVisibility(View.GONE);
                    }
                    // 关联合同
                    if (StringUtil.isQualsStr(bean.getEnableContractMonitoring(), "1")
                            && bean.getContractMonitoringBean() != null) {
                        contractInfoView.setTitle("关联合同");
                        contractInfoView.setData(bean.getContractMonitoringBean());
                        contractInfoView.setVisibility(View.VISIBLE);
                        contractLine.setVisibility(View.VISIBLE);
                    } else {
                        contractInfoView.setVisibility(View.GONE);
                        contractLine.setVisibility(View.GONE);
                    }
                    receipt.setData(bean);
                    //自提交易协议
                    if(StringUtil.isQualsStr(bean.getDeliveryMode(), "01")){
                    	tradeInfoTitleView.setVisibility(View.GONE);
                    }else {
						tradeInfoTitleView.setVisibility(View.VISIBLE);
					}
                    tradeAgreementInfoView.setDataForOrderView(bean);
                    agreementNoView.setData(bean.getAgreeNo());
                    agreementNoView.cancelArrowImg();
                    // The phone shown is the other party's: a buyer gets the seller's number,
                    // anyone else the buyer's. The click handler repeats this choice from the
                    // stored entity and dials only if the number is still non-empty.
                    String telNo = identity.equals("buyer")?bean.getSellerTelNo() : bean.getBuyerTelNo();
                    if(StringUtil.isNotEmpty(telNo)){
                        telNum.setVisibility(View.VISIBLE);
                        telNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String dialphone = identity.equals("buyer")?orderDetailEntity.getSellerTelNo():orderDetailEntity.getBuyerTelNo();
                                if(StringUtil.isNotEmpty(dialphone)){
                                    DeviceUtils.showzhidingDianhua(getActivity(),dialphone);
                                }

                            }
                        });
                    }else {
                        telNum.setVisibility(View.GONE);
                    }
					
					//物流
                    WayBillItemBean logisticsbean = bean.getMonitor();
                    if(logisticsbean!=null&&bean.getTaskInfoBean() != null){
                    	logisticsLayout.setVisibility(View.VISIBLE);
                    	StringBuffer logisticsDetailSb = new StringBuffer(logisticsbean.getWaybillMonitorStr())
                                .append("\n")
                                .append(logisticsbean.getNodeDateTiem());
                        logisticsView.setText(logisticsDetailSb.toString());
                        logisticsLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(getContext(), LogisticsActivity.class);
								Bundle bundle = LogisticsActivity.getBundle(
										orderDetailEntity.getOrderNum(), orderDetailEntity.getTaskInfoBean(),orderDetailEntity);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
                    }else {
                    	logisticsLayout.setVisibility(View.GONE);
					}
					//配送里程
                    if(StringUtil.isNotEmpty(bean.getMileageText())){
                        transportMileage.setData(bean.getMileageText()+"公里", null);
                        transportMileage.setVisibility(View.VISIBLE);
                        transportMileageLine.setVisibility(View.VISIBLE);
                    }else {
                        transportMileage.setVisibility(View.GONE);
                        transportMileageLine.setVisibility(View.GONE);
                    }
                }
                // Vehicle tracking payload delivered under the same action 0.
                if (object != null && object instanceof CartGasInfoEntity) {
                    //取得车辆物流信息有关信息
                    CartGasInfoEntity cartGasInfoEntity = (CartGasInfoEntity) object;
                    // 显示车辆物流信息
					showLogisticsView(cartGasInfoEntity);
                    if (cartGasInfoEntity.getTaskTracingList() != null &&
                            cartGasInfoEntity.getTaskTracingList().size() > 0) {
                        // Only the first tracing entry is used for the position.
                        TaskTracingEntity bean = cartGasInfoEntity.getTaskTracingList().get(0);
                        String longitude = bean.getLogisticsLong();
                        String latitude = bean.getLogisticsLat();
                        // Both coordinates must be non-empty numeric text. Double.parseDouble
                        // throws on anything else, and LatLng takes latitude first, so the values
                        // are passed in that order.
                        if (!StringUtil.isEmpty(longitude) && !StringUtil.isEmpty(latitude)) {
                            //获取车辆位置信息
                            MapModel mapModel = new MapModel(getActivity());
                            Message msg = myHandler.obtainMessage(0);
                            mapModel.getLocalNameByLatlng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), msg);
                        }
                        StringUtil.isEmpty(bean.getTruckNo());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Chooses the logistics text from the stored order status, then falls back to the vehicle load
     * counts. Null cart info, or a missing order entity or status, gives the "unknown" text.
     * Status "01", "02", "04"/"05"/"06" and "07" each map to fixed text, and "02" is split by
     * delivery mode. Any other status checks unloadCount == 1 first, then loadCount == 1. For
     * example, loadCount 1 and location "A" formats the string with "A" and adds the right arrow.
     * If neither count is 1, the text is left as it was.
     */
    private void showLogisticsView(CartGasInfoEntity cartGasInfoEntity) {
  	  // The haulage icon goes in the left slot of every call below; only the located, loaded case
  	  // also adds the right arrow.
  	  Drawable topDrawable=getResources().getDrawable(R.drawable.t_haulage);
  	  Drawable rightDrawable=getResources().getDrawable(R.drawable.t_right_arrow);
  	  
            if(cartGasInfoEntity==null){
              logisticsView.setText("该订单商品物流信息未知");
              logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
              return;
            }
            if(this.orderDetailEntity!=null&&this.orderDetailEntity.getOrderStatus()!=null){
                      if(this.orderDetailEntity.getOrderStatus().equals("01")){
                    	  logisticsView.setText("订单商品待确认");
                          logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        }else if(this.orderDetailEntity.getOrderStatus().equals("02")){
              // Status "02" calls equals on the delivery mode, so the order entity must carry a
              // non-null mode here.
              if(this.orderDetailEntity.getDeliveryMode().equals("01")){//自提
                  logisticsView.setText("订单商品待自提");
                  logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
              }else{
                  //配送
                  logisticsView.setText("订单商品待发货");
                  logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
              }
        }else if(this.orderDetailEntity.getOrderStatus().equals("04")
                          ||this.orderDetailEntity.getOrderStatus().equals("05")
                ||this.orderDetailEntity.getOrderStatus().equals("06")){
        	logisticsView.setText("订单商品已签收");
        	logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        }else if(this.orderDetailEntity.getOrderStatus().equals("07")){//已关闭
        	logisticsView.setText("该订单已关闭");
        	logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        }else{
                          if(cartGasInfoEntity.getUnloadCount()==1){
                              logisticsView.setText(getResources().getString(R.string.t_order_detail_basics_logitics_unloaded));
                              logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
              }else if(cartGasInfoEntity.getLoadCount()==1){
                              //已进厂
                              if(!StringUtil.isEmpty(cartGasInfoEntity.getCurrentLoactionInAPP())){//有地点信息
                                  logisticsView.setText(getResources()
                                          .getString(R.string.t_order_detail_basics_logitics, cartGasInfoEntity.getCurrentLoactionInAPP()));
                                  logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, rightDrawable, null);
              }else{//无地点信息
                  logisticsView.setText(getResources().getString(R.string.t_order_detail_basics_logitics_loaded));
                  logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
              }
          }
      }
                      // Returning here skips the "unknown" fallback below for every order with a
                      // status, even when no branch changed the text.
                      return;
            }
            // Reached only when no order entity or no order status is stored yet.
            logisticsView.setText("该订单商品物流信息未知");
            logisticsView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
    }

    /**
     * Page-start and page-end analytics calls are paired with onResume and onPause and use the
     * same string resource, so each visible period is recorded once.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_order_item_detail_basic));
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_order_item_detail_basic));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Builds the dialog from the stored order id and the viewer's identity and shows it under the
     * tag "detail". It is reached only from the price link, which becomes visible after an order
     * entity is stored.
     */
    private void showPriceDetail() {
        PriceDetailDialog dialog1=new PriceDetailDialog();
        dialog1=PriceDetailDialog.getInstance(orderDetailEntity.getOrderId(),identity);
        dialog1.show(getFragmentManager().beginTransaction(), "detail");

    }
    /**
     * Returns true only when all eight vehicle fields are empty; any single non-empty field, such
     * as a driver name alone, returns false and shows the vehicle block. The bean itself must be
     * non-null, which refushUI checks before calling.
     */
    public static boolean isNull(TaskInfoBean bean) {
        if (StringUtil.isEmpty(bean.getTankerNo())
                && StringUtil.isEmpty(bean.getVehicleType())
                && StringUtil.isEmpty(bean.getDriver())
                && StringUtil.isEmpty(bean.getTelNo())
                && StringUtil.isEmpty(bean.getCarrier())
                && StringUtil.isEmpty(bean.getCoDriverName())
                && StringUtil.isEmpty(bean.getCoDriverTel())
                && StringUtil.isEmpty(bean.getPassIslandType())
                ) {
            return true;
        }
        return false;
    }
}
