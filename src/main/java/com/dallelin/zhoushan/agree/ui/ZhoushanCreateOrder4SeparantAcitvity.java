/*
 * Drives a screen that turns an agreement into one or more orders, one row per station and pick-up
 * time, optionally split across several unloading points. getData loads the agreement into a
 * CreatOrderModel, which holds all form state and is shared with the row adapter. refushView then
 * builds the header and the delivery, split, limit-load and payment selectors. Row edits come back
 * through the adapter listener and ask the cost service for price, policy, fare or split fees, and
 * the replies are written back into the model. For a whole-list refresh, httpHandler walks the
 * rows one request at a time. Submit checks the model, may show a station-order or payment
 * confirmation, and posts the order.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.iot.R;
import com.dallelin.trade.activity.dialog.StationSortDialogFragment;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.StationItem;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.EditView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.zhoushan.agree.entity.CreateOrderBean;
import com.dallelin.zhoushan.agree.entity.CreateOrderInfoBean;
import com.dallelin.zhoushan.agree.entity.OrderInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.CostQureyInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.CreateOrderViewItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.FxFeeListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.OrderItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.OrderNumListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.OrderPlanInfo;
import com.dallelin.zhoushan.agree.entity.creatorder.PriceInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.StationListBean;
import com.dallelin.zhoushan.agree.entity.creatorder.ZhouShanCreatOrderBean;
import com.dallelin.zhoushan.agree.model.CreatOrderModel;
import com.dallelin.zhoushan.agree.ui.adapter.ZhouShanCreateOrderForSeparateUnloadAdapter;
import com.dallelin.zhoushan.agree.ui.subview.BalanceDataDialog;
import com.dallelin.zhoushan.agree.ui.subview.MyEditView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the row adapter's listener, so station, date and delete events from each row come
 * back into this screen's cost queries.
 */
public class ZhoushanCreateOrder4SeparantAcitvity extends MyAbsBaseActivity implements ZhouShanCreateOrderForSeparateUnloadAdapter.OnPageChangeLisenter {

    /**
     * Filled in getDataFormBundler from the launch bundle. agreeId is also passed to
     * CreatOrderModel, which owns the form data.
     */
    private String agreeId;
    private boolean isBuyer;
    private LinearLayout tipLayout;
    private TextView orderTipView;
    private TextView companyView;
    private TextView buyerView;
    private TextView totalNumView;
    private TextView planedView;
    private TextView noPlanView;
    private SelectValueView resourceView;
    private SelectValueView deliveryView;
    private SelectValueView isSeparetView;
    private RecyclerView recyclerView;
    private ZhouShanCreateOrderForSeparateUnloadAdapter adapter;
    private TextView addView;
    private TextView totalView;
    private BorderTextView submitBtn;
    private ScrollView scrollView;
    /**
     * Holds all form state: the page info from the server, the editable order with its row list
     * (getOrdeList), and the flags that pick which selectors and cost lookups apply. It is created
     * in getDataFormBundler, and every other method reads or writes it.
     */
    private CreatOrderModel creatOrderModel;
    /**
     * Used for UI-only posts: scrolling after a row is added, and the deferred submit check. Cost
     * queries go through httpHandler instead.
     */
    private Handler handler = new Handler();
    private SelectValueView paymentView;
    private View paymentLineView;
    private TextView balanceTipView;
    private BalanceDataDialog balanceDataDialog;
    private String agreeType;
    private String clsCode;
    private View limitLoadTypeLineView;
    private SelectValueView limitLoadTypeValueView;
    private View limitLoadNumLineView;
    private View limitLoadNumLayout;
    private MyEditView limitLoadNumView;
    private String agreeSource;
    /**
     * Runs a sequential per-row query chain on the thread that created the activity. msg.obj is
     * the row index to look at. A row that needs a request calls getCostInfo with isLoadNext true,
     * and that callback posts the next index. A row that needs nothing posts index+1 at once. Only
     * one request is in flight at a time, and the chain ends once the index passes the last row.
     * what 0 asks for split fees, 1 for fares, and 2 for both.
     */
    private Handler httpHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                int pos = (int) msg.obj;
                List<CreateOrderViewItemBean> list = creatOrderModel.getCreatOrder().getOrdeList();
                // Ends the chain. A row deleted while a request was in flight can also leave the
                // index past the end.
                if (pos >= list.size()) {
                    return;
                }
                boolean isLoadNext = true;
                // A split-fee lookup is sent only when the model shows the fee view, the row has a
                // pick-up time, and no fee list is loaded yet. Rows that already have a list are
                // skipped without a request.
                if (creatOrderModel.isShowFxFreeView() && !StringUtil.isEmpty(list.get(pos).getPickingTime())) {
                    if (list.get(pos).getFxFeeList() == null
                            || list.get(pos).getFxFeeList().size() == 0) {
                        CostQureyInfoBean bean = new CostQureyInfoBean();
                        bean.setQuery("fxFee");
                        bean = getQuery(bean, creatOrderModel.getCreatOrder().getOrdeList().get(pos).getStationId(),
                                creatOrderModel.getCreatOrder().getOrdeList().get(pos).getPickingTime());
                        getCostInfo(pos, bean, true,0);
                        isLoadNext = false;
                    }
                }
                // No request was sent for this row, so advance straight away. Otherwise the
                // getCostInfo callback advances the chain.
                if (isLoadNext) {
                    Message mess = httpHandler.obtainMessage();
                    mess.what = 0;
                    mess.obj = pos + 1;
                    mess.sendToTarget();
                }
            }else if(msg.what == 1){
                int pos = (int) msg.obj;
                if (pos >= creatOrderModel.getCreatOrder().getOrdeList().size()) {
                    return;
                }
                boolean isLoadNext = true;
                OrderPlanInfo orderPlanInfo = getFareQureyBean(pos);
                if (null != orderPlanInfo) {
                    CostQureyInfoBean bean = new CostQureyInfoBean();
                    bean.setQuery("fare");
                    bean.setOrderPlanInfo(orderPlanInfo);
                    bean = getQuery(bean, creatOrderModel.getCreatOrder().getOrdeList().get(pos).getStationId(),
                            creatOrderModel.getCreatOrder().getOrdeList().get(pos).getPickingTime());
                    getCostInfo(pos, bean, true,1);
                    isLoadNext = false;
                }
                if (isLoadNext) {
                    Message mess = httpHandler.obtainMessage();
                    mess.what = 1;
                    mess.obj = pos + 1;
                    mess.sendToTarget();
                }
            }else if(msg.what == 2){
                int pos = (int) msg.obj;
                List<CreateOrderViewItemBean> list = creatOrderModel.getCreatOrder().getOrdeList();
                if (pos >= list.size()) {
                    return;
                }
                CostQureyInfoBean bean = new CostQureyInfoBean();
                // Collects the query names with leading spaces. For example, a row needing both
                // gives " fxFee fare", which becomes "fxFee,fare" below. The reply handler in
                // getCostInfo matches on each name.
                String msgStr = "";
                boolean isLoadNext = true;
                if (creatOrderModel.isShowFxFreeView() && !StringUtil.isEmpty(list.get(pos).getPickingTime())) {
                    if (list.get(pos).getFxFeeList() == null
                            || list.get(pos).getFxFeeList().size() == 0) {
                        isLoadNext = false;
                        msgStr += " fxFee";
                    }
                }
                OrderPlanInfo orderPlanInfo = getFareQureyBean(pos);
                if (creatOrderModel.isShowFreight() && null != orderPlanInfo) {
                    isLoadNext = false;
                    msgStr += " fare";
                    bean.setOrderPlanInfo(orderPlanInfo);
                }
                if (!isLoadNext) {
                    bean.setQuery(msgStr.trim().replace(" ", ","));
                    bean = getQuery(bean, creatOrderModel.getCreatOrder().getOrdeList().get(pos).getStationId(),
                            creatOrderModel.getCreatOrder().getOrdeList().get(pos).getPickingTime());
                    getCostInfo(pos, bean, true,2);
                } else {
                    Message mess = httpHandler.obtainMessage();
                    mess.what = 2;
                    mess.obj = pos + 1;
                    mess.sendToTarget();
                }

            }
        }
    };

    /**
     * The three overloads write the bundle keys read back in getDataFormBundler. Keys left out
     * come back as null for strings and false for isBuyer.
     */
    public static Bundle getBunlde(String agreeId, boolean isBuyer) {
        Bundle bundle = new Bundle();
        bundle.putString("agreeId", agreeId);
        bundle.putBoolean("isBuyer", isBuyer);
        return bundle;
    }

    public static Bundle getBunlde(String agreeId, boolean isBuyer, String clsCode, String agreeSource) {
        Bundle bundle = new Bundle();
        bundle.putString("agreeId", agreeId);
        bundle.putBoolean("isBuyer", isBuyer);
        bundle.putString("clsCode", clsCode);
        bundle.putString("agreeSource", agreeSource);
        return bundle;
    }

    public static Bundle getBunlde(String agreeId, boolean isBuyer, String clsCode) {
        Bundle bundle = new Bundle();
        bundle.putString("agreeId", agreeId);
        bundle.putBoolean("isBuyer", isBuyer);
        bundle.putString("clsCode", clsCode);
        return bundle;
    }

    /**
     * Finds the views and gives each selector a placeholder value. refushView replaces these with
     * real lists once the agreement has loaded. The loading indicator stays up until getData's
     * callback calls toShowData.
     */
    @Override
    public void init() {
        tipLayout = findViewById(R.id.ll_order_tip);
        orderTipView = findViewById(R.id.tv_order_tip);
        companyView = findViewById(R.id.create_order_txt_seller);
        buyerView = findViewById(R.id.create_order_txt_buyer);
        totalNumView = findViewById(R.id.create_order_txt_total);
        planedView = findViewById(R.id.create_order_txt_saved);
        noPlanView = findViewById(R.id.create_order_txt_to_plan);
        resourceView = findViewById(R.id.create_order_gas_resource_view);
        deliveryView = findViewById(R.id.create_order_delivery_style_view);
        isSeparetView = findViewById(R.id.create_order_is_separate_view);
        recyclerView = findViewById(R.id.create_order_subitems_view);
        addView = findViewById(R.id.create_order_add_new_subitem_view);
        totalView = findViewById(R.id.create_order_total_cost_view);
        submitBtn = findViewById(R.id.create_order_submit_view);
        scrollView = findViewById(R.id.creat_order_scrollview);
        paymentView = findViewById(R.id.create_order_payment_method_view);
        paymentLineView = findViewById(R.id.create_order_payment_method_line_view);
        balanceTipView = findViewById(R.id.create_order_balance_layout);
        /**
         * 限装部分，默认为否；交货方式为配送并且是分卸的时候可选；
         */
        limitLoadTypeLineView = findViewById(R.id.create_order_limit_upload_type_line_view);
        limitLoadTypeValueView = findViewById(R.id.create_order_limit_upload_type_view);
        limitLoadNumLineView = findViewById(R.id.create_order_limit_upload_num_line_view);
        limitLoadNumLayout = findViewById(R.id.create_order_limit_upload_num_layout);
        limitLoadNumView = findViewById(R.id.create_order_limit_upload_num_view);
        // Limit-load starts fixed at "否". refreshLimitLoadView later decides whether it is shown
        // and can be edited.
        limitLoadTypeValueView.initValue("是否限装","否",5);
        resourceView.initValue("气源地","",5);
        // Placeholder with an empty listener. refushView sets the real delivery list and its
        // handler, or a fixed value when the server sends no list.
        deliveryView.initValue("交货方式", null, null, new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> data) {

            }
        });
        isSeparetView.initValue("是否分卸","否",5);
        paymentView.initValue("支付方式", null, null, null);
        toShowLoading();
        getData();
    }

    /**
     * Loads the agreement data and builds the form from it. Called on first show, after a result
     * code 75 from the success page, and after a login event that keeps the same buyer account.
     */
    private void getData() {
        MyRequestDispatch.excute(new AgreeServerApi().getAgreeInfoForCreateOrder(agreeId),
                new TradeSubscriber<CreateOrderInfoBean>() {
                    @Override
                    public void call(CreateOrderInfoBean bean) {
                        // Quits the screen when the reply is empty or the remaining quantity is
                        // zero or less, so the form is only ever built with some quantity left to
                        // order.
                        if (bean == null || bean.getOrderInfo() == null || StringUtil.toDouble(bean.getOrderInfo().getRemainingNum()) <= 0) {
                            Toast.makeText(ZhoushanCreateOrder4SeparantAcitvity.this, "待下单量不足", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Values from the launch bundle take priority over the server's, so
                            // the header logic in refushView sees the caller's class code and
                            // source.
                            if (!StringUtil.isEmpty(clsCode)) {
                                bean.getOrderInfo().setClsCode(clsCode);
                            }
                            if (StringUtil.isNotEmpty(agreeSource)) {
                                bean.getOrderInfo().setAgreeSource(agreeSource);
                            }
                            // 需要均衡提货时显示提取进度说明
                            if (StringUtil.isQualsStr(bean.getExtractDemand(), "1")) {
                                balanceTipView.setVisibility(View.VISIBLE);
                                showBalanceView();
                                balanceTipView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is built on first tap with the statistics
                                        // from this reply and then reused for later taps.
                                        if (balanceDataDialog == null) {
                                            balanceDataDialog = new BalanceDataDialog(bean.getOrderBalanceStatisticsInfoVo(),
                                                    bean.getOrderBalanceStatistics());
                                        }
                                        balanceDataDialog.show(getSupportFragmentManager().beginTransaction(), "balanceDataDialog");
                                    }
                                });
                            } else {
                                balanceTipView.setVisibility(View.GONE);
                            }
                            toShowData();
                            // Must run before the adapter is built and before refushView, because
                            // both read the page info and the order list through the model.
                            creatOrderModel.setPageInfo(bean);
                            adapter = new ZhouShanCreateOrderForSeparateUnloadAdapter(ZhoushanCreateOrder4SeparantAcitvity.this
                                    , getSupportFragmentManager(), creatOrderModel, ZhoushanCreateOrder4SeparantAcitvity.this);
                            // Vertical scrolling is turned off and nested scrolling is disabled,
                            // so the outer ScrollView scrolls the form and the RecyclerView shows
                            // all rows inline. A cache size of 0 makes rows rebind when they
                            // return to view.
                            LinearLayoutManager manager = new LinearLayoutManager(ZhoushanCreateOrder4SeparantAcitvity.this) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            recyclerView.setLayoutManager(manager);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setItemViewCacheSize(0);
                            recyclerView.setAdapter(adapter);
                            adapter.setData(creatOrderModel.getCreatOrder());
                            // Kept for the success page, which gets it in sendCreatOrder.
                            agreeType = bean.getOrderInfo().getAgreeType();
                            refushView();
                            // Same condition that getCostInfo uses to write the returned price
                            // onto the agreement header rather than onto a row.
                            if (creatOrderModel.isPreAgree4Change() && StringUtil.isQualsStr("02", creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPricingMode())) {
                                getPrice4PreCTL();
                            }
                            if (!TextUtils.isEmpty(bean.getOrderAgreeTip())) {
                                tipLayout.setVisibility(View.VISIBLE);
                                orderTipView.setText(bean.getOrderAgreeTip());
                            } else {
                                tipLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void fail(FailResponse response) {
                        Toast.makeText(ZhoushanCreateOrder4SeparantAcitvity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    @Override
    public void showDialog(String errorMsg) {
        showLoadingDialogNSecLong(errorMsg);
    }

    @Override
    public void cancelDiaog() {
        closeDialog(0);
    }

    /**
     * Asks for an agreement-level price with no station or date. The index -1 marks that no row is
     * involved, and isLoadNext false means no chain follows.
     */
    private void getPrice4PreCTL() {
        CostQureyInfoBean bean = new CostQureyInfoBean();
        bean.setQuery("price");
        bean = getQuery(bean, null, null);
        getCostInfo(-1, bean, false, -1);
    }

    /**
     * Used when the order is split ("01"). In that mode getFareQureyBean packs every row into one
     * OrderPlanInfo, so a single request prices the whole route. Station and date are blank
     * because the station list travels inside the plan. Nothing is sent if any row is still
     * incomplete.
     */
    private void getFarePrice(int pos, CostQureyInfoBean bean) {
        OrderPlanInfo orderPlanInfo = getFareQureyBean(pos);
        if (null != orderPlanInfo) {
            bean.setOrderPlanInfo(orderPlanInfo);
            bean.setQuery("fare");
            bean = getQuery(bean, "", "");
            getCostInfo(pos, bean, false, -1);
        }
    }

    /**
     * Builds the fare request body, or returns null when freight is hidden or the needed rows are
     * incomplete. The buyer id falls back to the logged-in customer when the agreement has none.
     */
    private OrderPlanInfo getFareQureyBean(int pos) {
        if (creatOrderModel.isShowFreight()) {
            OrderPlanInfo info = new OrderPlanInfo();
            info.setBuyerId(StringUtil.isEmpty(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getBuyerId()) ? UserManger.getInstance().getCustomerId(false) :
                    creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getBuyerId());
            info.setGoodInstId(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getGoodsInstId());
            info.setSourceId(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getSourcesId());
            info.setSellerId(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getSellerId());
            List<OrderPlanInfo.stationItemBean> stationList = new ArrayList<>();
            // Split mode: one station entry per row, in list order, ignoring pos. A single row
            // without a time or station returns null for the whole plan. For example, with rows A
            // (full), B (no time) and C (full) no fare is asked.
            if (StringUtil.isQualsStr("01", creatOrderModel.getCreatOrder().getIfUnloading())) {
                for (CreateOrderViewItemBean item : creatOrderModel.getCreatOrder().getOrdeList()) {
                    if (StringUtil.isEmpty(item.getPickingTime()) || StringUtil.isEmpty(item.getStationId())) {
                        return null;
                    }
                    OrderPlanInfo.stationItemBean stationItem = new OrderPlanInfo.stationItemBean();
                    stationItem.setExpectArriveDate(item.getPickingTime());
                    stationItem.setStationId(item.getStationId());
                    stationList.add(stationItem);
                }
            } else {
                // Otherwise only row pos is priced. It gives null when the list is empty, pos is
                // past the end, or that row lacks a time or station.
                if (creatOrderModel.getCreatOrder().getOrdeList() == null
                        || creatOrderModel.getCreatOrder().getOrdeList().size() == 0
                        || pos >= creatOrderModel.getCreatOrder().getOrdeList().size()
                        || StringUtil.isEmpty(creatOrderModel.getCreatOrder().getOrdeList().get(pos).getPickingTime())
                        || StringUtil.isEmpty(creatOrderModel.getCreatOrder().getOrdeList().get(pos).getStationId())) {
                    return null;
                }
                OrderPlanInfo.stationItemBean stationItem = new OrderPlanInfo.stationItemBean();
                stationItem.setExpectArriveDate(creatOrderModel.getCreatOrder().getOrdeList().get(pos).getPickingTime());
                stationItem.setStationId(creatOrderModel.getCreatOrder().getOrdeList().get(pos).getStationId());
                stationList.add(stationItem);
            }
            info.setStationList(stationList);
            return info;
        }
        return null;
    }

    /**
     * Only a split order with freight shown needs a recount after a delete, since its single fare
     * covers all rows. It is recomputed through row 0 whatever pos was removed.
     */
    @Override
    public void deleteItem(int pos) {
        if (creatOrderModel.isShowFreight() && StringUtil.isQualsStr("01", creatOrderModel.getCreatOrder().getIfUnloading())) {
            CostQureyInfoBean bean = new CostQureyInfoBean();
            getFarePrice(0, bean);
        }
    }

    /**
     * Runs after a row's station changes. It builds one query from the parts that apply and sends
     * it with the newly chosen station id.
     */
    @Override
    public void selectStation(int pos, SelectShowEntity item) {
        CostQureyInfoBean bean = new CostQureyInfoBean();
        String msgStr = "";
        // A policy (discount) lookup applies to a pre-agreement priced "01" or "02", or to
        // purchase type "01".
        if ((creatOrderModel.isPreAgree() && (StringUtil.isQualsStr("01",
                creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPricingMode())
                || StringUtil.isQualsStr("02", creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPricingMode())))
                || StringUtil.isQualsStr("01", creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPurchaseType())) {
            msgStr += " policy";
        }
        // For example, a pre-agreement-for-change priced "02" with no header price yet, where
        // isGetNewPrice is also true, adds "price" twice and gives "price,price". The reply
        // handler only checks contains, so the repeat is harmless there.
        if (creatOrderModel.isPreAgree4Change() && StringUtil.isQualsStr("02",
                creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPricingMode())
                && StringUtil.isEmpty(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getCifcost())) {
            msgStr += " price";
        }
        if (creatOrderModel.isGetNewPrice()) {
            msgStr += " price";
        }
        OrderPlanInfo orderPlanInfo = getFareQureyBean(pos);
        if (creatOrderModel.isShowFreight() && null != orderPlanInfo) {
            msgStr += " fare";
            bean.setOrderPlanInfo(orderPlanInfo);
        }
        // The old freight and mileage belong to the previous station, so they are cleared before
        // the new query. If no query is sent they stay empty.
        creatOrderModel.getCreatOrder().getOrdeList().get(pos).setFreight(null);
        creatOrderModel.getCreatOrder().getOrdeList().get(pos).setTransportMileage(null);
        // An empty query means nothing applies to this row, and no request is made.
        bean.setQuery(msgStr.trim().replace(" ", ","));
        if (StringUtil.isNotEmpty(bean.getQuery())) {
            bean = getQuery(bean, (String) item.getValue(),
                    creatOrderModel.getCreatOrder().getOrdeList().get(pos).getPickingTime());
            getCostInfo(pos, bean, false, -1);
        }
    }

    /**
     * Runs after a row's pick-up time changes. data is the new time and is sent as the delivery
     * time, together with the row's current station.
     */
    @Override
    public void selectDate(int pos, String data) {
        CostQureyInfoBean bean = new CostQureyInfoBean();
        String msgStr = "";
        // When the split-fee view is hidden, any fee kept for this row is dropped so it does not
        // count toward the total.
        if (creatOrderModel.isShowFxFreeView()) {
            msgStr += " fxFee";
        } else {
            creatOrderModel.modifyFxFee(pos, null);
        }
        OrderPlanInfo orderPlanInfo = getFareQureyBean(pos);
        if (creatOrderModel.isShowFreight() && null != orderPlanInfo) {
            msgStr += " fare";
            bean.setOrderPlanInfo(orderPlanInfo);
        }
        creatOrderModel.getCreatOrder().getOrdeList().get(pos).setFreight(null);
        creatOrderModel.getCreatOrder().getOrdeList().get(pos).setTransportMileage(null);
        bean.setQuery(msgStr.trim().replace(" ", ","));
        if (StringUtil.isNotEmpty(bean.getQuery())) {
            bean = getQuery(bean, creatOrderModel.getCreatOrder().getOrdeList().get(pos).getStationId(), data);
            getCostInfo(pos, bean, false, -1);
        }
    }

    /**
     * Styles the total from the model. For "¥1234.50" the "¥" (0..1) and ".50" (from index 5 to
     * the end) get 11dp text and "1234" (1..5) is bold. Without a "." the bold runs to the end.
     * Without a "¥" no spans are applied.
     */
    @Override
    public void refushTotalView() {
        String allFee = creatOrderModel.getTotalFee();
        SpannableString ss = new SpannableString(allFee);
        if (allFee.contains("¥")) {
            ss.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(this, 11)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index = allFee.indexOf(".");
            if (index > 0) {
                ss.setSpan(new AbsoluteSizeSpan(ScreenUtil.dip2px(this, 11)), index, allFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ss.setSpan(new StyleSpan(Typeface.BOLD), 1, index > 0 ? index : allFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalView.setText(ss);
    }
    /**
     * Limit-load controls appear only when the agreement allows limit load, delivery mode is "02",
     * and isSeparate is true. Otherwise all four views are hidden. The count field and its line
     * follow the model's current limit-load flag.
     */
    private void refreshLimitLoadView(boolean isSeparate){
        if(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().isLimitLoad()
                && StringUtil.isQualsStr("02",creatOrderModel.getCreatOrder().getDeliveryMode())
                && isSeparate){
            limitLoadNumLayout.setVisibility(creatOrderModel.getCreatOrder().isLimitLoad() ? View.VISIBLE : View.GONE);
            limitLoadNumLineView.setVisibility(creatOrderModel.getCreatOrder().isLimitLoad() ? View.VISIBLE : View.GONE);
            limitLoadTypeLineView.setVisibility(View.VISIBLE);
            limitLoadTypeValueView.setVisibility(View.VISIBLE);
            limitLoadTypeValueView.setViewEnabled(true);
            limitLoadTypeValueView.initValue("是否限装", creatOrderModel.getLimitLoadTypeList(),
                    creatOrderModel.getCreatOrder().isLimitLoad() ? "是" : "否", new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                            // The selected entry's value is a Boolean. It shows or hides the count
                            // field, then stores the choice in the model, which sendCreatOrder
                            // reads through the order bean.
                            if((Boolean)data.get(0).getValue()){
                                limitLoadNumLayout.setVisibility(View.VISIBLE);
                                limitLoadNumLineView.setVisibility(View.VISIBLE);
                            }else {
                                limitLoadNumLayout.setVisibility(View.GONE);
                                limitLoadNumLineView.setVisibility(View.GONE);
                            }
                            creatOrderModel.getCreatOrder().setLimitLoad((Boolean)data.get(0).getValue());
                        }
                    });
            // Each change in the count field goes straight into the model, so no separate save
            // step is needed on submit.
            limitLoadNumView.setParams(1,19,1);
            limitLoadNumView.setText(creatOrderModel.getCreatOrder().getLimitLoadNum());
            limitLoadNumView.setOnEditTextChangeLinsenter(new EditView.OnEditTextChangeListener() {
                @Override
                public void onEditTextChange(String value) {
                    creatOrderModel.getCreatOrder().setLimitLoadNum(value);
                }
            });
        }else{
            limitLoadNumLayout.setVisibility(View.GONE);
            limitLoadNumLineView.setVisibility(View.GONE);
            limitLoadTypeLineView.setVisibility(View.GONE);
            limitLoadTypeValueView.setVisibility(View.GONE);

        }
    }
    /**
     * Builds the whole form from the model. It runs once per successful getData, so each reload
     * rebinds every listener and redraws the header.
     */
    private void refushView() {
        refreshLimitLoadView(StringUtil.isQualsStr("01", creatOrderModel.getCreatOrder().getIfUnloading()));
        CreateOrderInfoBean bean = creatOrderModel.getCreateOrderPageInfo();
        OrderInfoBean agrre = bean.getOrderInfo();
        companyView.setText("卖家：" + agrre.getSellerFirmName());
        buyerView.setVisibility(StringUtil.isNotEmpty(agrre.getBuyerFirmName()) ? View.VISIBLE : View.GONE);
        buyerView.setText("买家名称：" + agrre.getBuyerFirmName());
        // Picked-up quantity is total supply minus remaining. For example, a supply of 100 with 30
        // remaining shows 70 as already extracted.
        double parsedNum = StringUtil.toDouble(agrre.getAgreeSupplyNum()) - StringUtil.toDouble(agrre.getRemainingNum());
        // For this class code, when the source is not "08" and the agreement type is "02" or "03",
        // counts are shown in trucks instead of tonnes. Each figure is divided by the transport
        // standard and cut to a whole number.
        if ("SLOT_LNG".equals(agrre.getClsCode()) &&
                !"08".equals(agrre.getAgreeSource()) &&
                ("02".equals(agrre.getAgreeType()) || "03".equals(agrre.getAgreeType()))) {
            // Example: supply 100 and standard 20 give 5 trucks, and picked 45 gives 2 trucks
            // (2.25 cut down). The remaining count is their difference, 3, not a third division.
            int parsedNumInt = (int) (Double.parseDouble(agrre.getAgreeSupplyNum()) / Double.parseDouble(agrre.getTransportStandard()));
            int sumPickNumInt = (int) (Double.parseDouble(agrre.getSumPickNum()) / Double.parseDouble(agrre.getTransportStandard()));
            totalNumView.setText("订单总量：" + parsedNumInt + "车");
            planedView.setText("已下订单量：" + sumPickNumInt + "车");
            noPlanView.setText("剩余数量：" + (parsedNumInt - sumPickNumInt) + "车");
        } else {
            totalNumView.setText("订单总量：" + StringUtil.formatDouble4(agrre.getAgreeSupplyNum()) + "吨");
            planedView.setText("已提取量：" + StringUtil.formatDouble4("" + parsedNum) + "吨");
            noPlanView.setText("待提取量：" + StringUtil.formatDouble4(agrre.getRemainingNum()) + "吨");
        }
        // Source name, plus the agreement price per tonne when present, e.g. "Name    ¥3500/吨".
        // getResourceStr rebuilds the same text after a price lookup.
        StringBuffer valueStr = new StringBuffer(agrre.getSourcesName());
        if (StringUtil.isNotEmpty(bean.getOrderInfo().getCifcost())) {
            valueStr.append("    ¥");
            valueStr.append(bean.getOrderInfo().getCifcost());
            valueStr.append("/吨");
        }
        resourceView.getValueView().setText(valueStr.toString());
        // The delivery selector is interactive only when the server sends options. Otherwise it
        // shows the current mode as fixed text.
        if (bean.getDeliveryList() != null && bean.getDeliveryList().size() > 0) {
            deliveryView.initValue("交货方式", bean.getDeliveryList(),
                    creatOrderModel.getDeliveryModeStr(), new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                            if (data != null && data.size() > 0) {
                                SelectShowEntity typeBean = data.get(0);
                                creatOrderModel.getCreatOrder().setDeliveryMode((String) typeBean.getValue());
                                // Delivery mode "01" forces the non-split value "02", and
                                // refushSeparetViewVisibility below hides the split selector for
                                // that mode.
                                if(StringUtil.isQualsStr("01",creatOrderModel.getCreatOrder().getDeliveryMode())){
                                    creatOrderModel.getCreatOrder().setIfUnloading("02");
                                    creatOrderModel.modifyDateBySepType("02");
                                    isSeparetView.getValueView().setText(creatOrderModel.getSeparatStr());
                                }
                                adapter.notifyDataSetChanged();
                                List<CreateOrderViewItemBean> list = creatOrderModel.getCreatOrder().getOrdeList();
                                // When station lists depend on delivery mode, every row's station
                                // data is cleared because its station may not exist under the new
                                // mode.
                                if (creatOrderModel.isStationListByDelivery()) {
                                    if (StringUtil.isQualsStr("01", (String) typeBean.getValue())) {
                                        creatOrderModel.getCreateOrderPageInfo().getMemberStationList4Zt();
                                    } else {
                                        creatOrderModel.getCreateOrderPageInfo().getMemberStationList4Ps();
                                    }
                                    creatOrderModel.clearAllInfoWithStation();
                                    adapter.notifyDataSetChanged();
                                }
                                // Pick-up times are cleared when one of the two date-limit infos
                                // exists and they differ: one is missing, or their max or min
                                // dates differ under !=. Two missing infos, or two matching ones,
                                // keep the chosen times.
                                if ((creatOrderModel.getCreatOrder().getZtDateLimitInfo() != null
                                        || creatOrderModel.getCreatOrder().getPsDateLimitInfo() != null)
                                        && (creatOrderModel.getCreatOrder().getZtDateLimitInfo() == null
                                        || creatOrderModel.getCreatOrder().getPsDateLimitInfo() == null
                                        || creatOrderModel.getCreatOrder().getZtDateLimitInfo().getMaxDate()
                                        != creatOrderModel.getCreatOrder().getPsDateLimitInfo().getMaxDate()
                                        || creatOrderModel.getCreatOrder().getZtDateLimitInfo().getMinDate()
                                        != creatOrderModel.getCreatOrder().getPsDateLimitInfo().getMinDate())) {
                                    int size = list.size();
                                    for (int i = 0; i < size; i++) {
                                        creatOrderModel.getCreatOrder().getOrdeList().get(i).setPickingTime(null);
                                    }
                                }
                                // Without the split-fee view, any fee chosen before is dropped
                                // from every row.
                                if (!creatOrderModel.isShowFxFreeView()) {
                                    int size = list.size();
                                    for (int i = 0; i < size; i++) {
                                        creatOrderModel.getCreatOrder().getOrdeList().get(i).setSelectFxFeeBean(null);
                                    }
                                }
                                // Starts the combined chain at row 0, because sendMessage adds 1
                                // to -1. It fetches split fees and fares that the changes above
                                // made stale.
                                sendMessage(2, -1);
                                refreshLimitLoadView(StringUtil.isQualsStr("01",creatOrderModel.getCreatOrder().getIfUnloading()));
                                refushTotalView();
                            }
                            // Runs even when the selection came back empty, so the split
                            // selector's visibility always matches the stored delivery mode.
                            refushSeparetViewVisibility();

                        }
                    });
        } else {
            deliveryView.initValue("交货方式", creatOrderModel.getDeliveryModeStr(),5);
        }
        if (creatOrderModel.isStationListByDelivery()) {
            getStationByDelivery(creatOrderModel.getCreatOrder().getDeliveryMode());
        }
        // The split selector is editable only when the model allows splitting. Otherwise it and
        // its divider are hidden for the life of this build.
        if (creatOrderModel.isCanSeparat()) {
            isSeparetView.initValue("是否分卸", creatOrderModel.getSeparetTypeList(),
                    creatOrderModel.getSeparatStr(), new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                            if (data != null && data.size() > 0) {
                                SelectShowEntity typeBean = data.get(0);
                                creatOrderModel.getCreatOrder().setIfUnloading((String) typeBean.getValue());
                                creatOrderModel.modifyDateBySepType((String) typeBean.getValue());
                                refreshLimitLoadView(StringUtil.isQualsStr("01",(String) typeBean.getValue()));
                                adapter.notifyDataSetChanged();
                                // Switching to split ("01") prices all rows as one route through
                                // row 0. Switching back starts the per-row fare chain at row 0.
                                if (StringUtil.isQualsStr("01", (String) typeBean.getValue())) {
                                    CostQureyInfoBean bean = new CostQureyInfoBean();
                                    getFarePrice(0, bean);
                                } else {
                                    sendMessage(1, -1);
                                }
                            }
                        }
                    });
            // Adds the right-arrow icon so the selector looks tappable. Its bounds must be set for
            // setCompoundDrawables to draw it.
            Drawable drawable = getResources().getDrawable(R.mipmap.black_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            isSeparetView.getValueView().setCompoundDrawables(null, null, drawable, null);
            refushSeparetViewVisibility();
        } else {
            findViewById(R.id.create_order_is_separate_line_view).setVisibility(View.GONE);
            isSeparetView.setVisibility(View.GONE);
        }

        // Payment is shown only when the model has methods. With one method it is fixed and stored
        // right away. With several, nothing is preselected until the user picks, and until then
        // checkSubmit sees whatever the model holds.
        if (creatOrderModel.getPayMethodsList() != null
                && creatOrderModel.getPayMethodsList().size() > 0) {
            paymentView.setVisibility(View.VISIBLE);
            paymentLineView.setVisibility(View.VISIBLE);
            if (creatOrderModel.getPayMethodsList().size() > 1) {
                paymentView.initValue("支付方式", creatOrderModel.getPayMethodsList(), null,
                        new TradeSelectDialog.SelectFinishClickListener() {
                            @Override
                            public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                                creatOrderModel.setPayMethods((String) data.get(0).getValue());
                            }
                        });
            } else {
                paymentView.initValue("支付方式",
                        creatOrderModel.getPayMethodsList().get(0).getName(), 5);
                creatOrderModel.setPayMethods((String) creatOrderModel.getPayMethodsList().get(0).getValue());
            }
        } else {
            paymentView.setVisibility(View.GONE);
            paymentLineView.setVisibility(View.GONE);
        }

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isCanClick()) {
                    return;
                }
                // Adds a blank row and resets the adapter. The scroll is posted so it runs after
                // the new row has been laid out, letting fullScroll reach the real bottom.
                creatOrderModel.getCreatOrder().getOrdeList().add(new CreateOrderViewItemBean());
                adapter.setData(creatOrderModel.getCreatOrder());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });

        // Submit flow: checkSubmit returns an empty string when the form is valid and an error
        // message otherwise. That message is shown as a toast.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isCanClick()) {
                    return;
                }
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        String msg = creatOrderModel.checkSubmit();
                        if (StringUtil.isEmpty(msg)) {
                            // Split orders from a pre-agreement or forwarder first show the
                            // unloading stations in pick-up-time order for confirmation. With no
                            // detail rows, submit goes straight through.
                            if ((creatOrderModel.isPreAgree() || creatOrderModel.isForwarder()) && StringUtil.isQualsStr("01", creatOrderModel.getCreatOrder().getIfUnloading())) {
                                List<StationItem> stationItemList = new ArrayList<>();
                                List<CreateOrderBean> orderDelList = creatOrderModel.getCreatOrder().getOrderDelList();
                                if (orderDelList == null || orderDelList.isEmpty()) {
                                    submit();
                                } else {
                                    // Sorting changes orderDelList itself and numbers its entries,
                                    // so the order shown in the dialog is the order that is
                                    // submitted. Cancel does nothing, and the form stays as it is.
                                    sortStationItems(creatOrderModel.getCreatOrder().getOrderDelList());
                                    for (CreateOrderBean createOrderBean :
                                            orderDelList) {
                                        StationItem stationItem = new StationItem();
                                        stationItem.setStationName(createOrderBean.getStationName());
                                        stationItem.setPickingTime(createOrderBean.getPickingTime());
                                        stationItemList.add(stationItem);
                                    }

                                    StationSortDialogFragment dialogFragment = new StationSortDialogFragment(ZhoushanCreateOrder4SeparantAcitvity.this, stationItemList, new StationSortDialogFragment.StationConfirmListener() {
                                        @Override
                                        public void confirm() {
                                            submit();
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    });
                                    dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
                                }

                            } else {
                                submit();
                            }
                        } else {
                            Toast.makeText(ZhoushanCreateOrder4SeparantAcitvity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                // With a delay of 0 the check runs on a later turn of the main loop, not inside
                // the click callback.
                handler.postDelayed(run, 0);
            }
        });
        refushTotalView();


    }

    /**
     * A buyer paying by method "01" must confirm in an alert first. Declining sends nothing. Every
     * other case submits at once.
     */
    private void submit() {
        if (StringUtil.isQualsStr("01", creatOrderModel.getCreatOrder().getPaymentMethod()) && isBuyer) {
            DialogUtils.showAlertDialogWithTitlebar(ZhoushanCreateOrder4SeparantAcitvity.this
                    , "确认提交吗？"
                    , getResources().getString(R.string.pay_creat_order_msg), new AlertDialogFragment.AlertDialogOnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            sendCreatOrder();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        } else {
            sendCreatOrder();
        }
    }


    /**
     * Copies only the fields the submit API needs into a new bean. The loading dialog stays up
     * until one of the callbacks closes it.
     */
    private void sendCreatOrder() {
        showLoadingDialogNSecLong("正在提交中，请稍后");
        ZhouShanCreatOrderBean order = new ZhouShanCreatOrderBean();
        ZhouShanCreatOrderBean old = creatOrderModel.getCreatOrder();
        order.setAgreeId(old.getAgreeId());
        order.setIfUnloading(old.getIfUnloading());
        order.setDeliveryMode(old.getDeliveryMode());
        order.setOrderDelList(old.getOrderDelList());
        order.setSumPickingNum(old.getSumPickingNum());
        order.setPaymentMethod(old.getPaymentMethod());
        // The limit-load count is sent as an empty string here, whatever the model holds.
        order.setLimitLoadNum("");
        MyRequestDispatch.excute(new AgreeServerApi().submitOrderList4Sep(order),
                new TradeSubscriber<OrderNumListBean>() {
                    @Override
                    public void call(OrderNumListBean orderNumListBean) {
                        closeDialog(0);
                        // Order numbers are joined with spaces, with one before each and one at
                        // the end. Two orders "A1" and "A2" give " A1 A2 ". agreeNo keeps the
                        // value from the last item.
                        String orderNum = " ";
                        String agreeNo = "";
                        for (OrderItemBean item : orderNumListBean.getResultList()) {
                            orderNum += (item.getOrderNum() + " ");
                            agreeNo = item.getAgreeNo();
                        }
                        Intent intent = new Intent();
                        intent.setClass(ZhoushanCreateOrder4SeparantAcitvity.this, CreatOrderSuccessActivity.class);
                        intent.putExtras(CreatOrderSuccessActivity.getBundle(orderNum,
                                agreeNo, agreeType, orderNumListBean.getRightsCoupon()));
                        // Request code 1 matches onActivityResult, which either closes this screen
                        // or reloads it depending on how the success page ends.
                        startActivityForResult(intent, 1);
                        // Tells other screens that subscribe to this event that an order was
                        // created.
                        EventBus.getDefault().post(new MessageEvent("agree_creat_order_success"));
                    }

                    @Override
                    public void fail(FailResponse response) {
                        closeDialog(0);
                        Toast.makeText(ZhoushanCreateOrder4SeparantAcitvity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Delivery mode "01" never offers splitting, so the selector and its divider are hidden for it
     * and shown for every other mode.
     */
    private void refushSeparetViewVisibility() {
        Boolean visible = !StringUtil.isQualsStr("01", creatOrderModel.getCreatOrder().getDeliveryMode());
        findViewById(R.id.create_order_is_separate_line_view).setVisibility(visible ? View.VISIBLE : View.GONE);
        isSeparetView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the split-fee list by order key and writes it to row pos. With isLoadNext it
     * continues the what-0 chain at the next row, both on success and on failure. On failure the
     * row's fee is cleared first.
     */
    private void getFxfee(final int pos, String orderKey, final boolean isLoadNext) {
        showLoadingDialogNSecLong("正在获取分卸费，请稍后");
        MyRequestDispatch.excute(new AgreeServerApi().getFxFee(orderKey),
                new TradeSubscriber<FxFeeListBean>() {
                    @Override
                    public void call(FxFeeListBean fxFeeListBean) {
                        creatOrderModel.modifyFxFee(pos, fxFeeListBean.getFxFeeList());
                        // The adapter refresh and dialog close run only on the last row or outside
                        // a chain, so a multi-row fetch updates the list once at the end.
                        if (isLoadNext && pos < creatOrderModel.getCreatOrder().getOrdeList().size() - 1) {
                            sendMessage(0, pos);
                        } else {
                            adapter.notifyDataSetChanged();
                            cancelDiaog();
                        }
                    }

                    @Override
                    public void fail(FailResponse response) {
                        Toast.makeText(ZhoushanCreateOrder4SeparantAcitvity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                        cancelDiaog();
                        creatOrderModel.modifyFxFee(pos, null);
                        if (isLoadNext && pos < creatOrderModel.getCreatOrder().getOrdeList().size() - 1) {
                            sendMessage(0, pos);
                        }
                    }
                });
    }

    /**
     * Sends one cost request and spreads the reply by the names in the query, so one call can
     * update price, policy, fare and split fee together. pos is the row index, and -1 is used for
     * header-level price. With isLoadNext and rows left, it posts msgWhat to carry on the chain
     * from the next row.
     */
    private void getCostInfo(final int pos, CostQureyInfoBean bean, final boolean isLoadNext, int msgWhat) {
        showLoadingDialogNSecLong("正在获取相应费用，请稍后");
        MyRequestDispatch.excute(new AgreeServerApi().getCostInfo(bean),
                new TradeSubscriber<PriceInfoBean>() {
                    @Override
                    public void call(PriceInfoBean agreeCostInfo) {
                        if (agreeCostInfo != null) {
                            // With a pre-agreement for change priced "02", the price belongs to
                            // the whole agreement and updates the header. Otherwise it is the
                            // price of row pos.
                            if (StringUtil.contains(bean.getQuery(), "price")) {
                                if (creatOrderModel.isPreAgree4Change() && StringUtil.isQualsStr("02",
                                        creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPricingMode())) {
                                    creatOrderModel.getCreateOrderPageInfo().getOrderInfo().setCifcost(agreeCostInfo.getCifcost());
                                    resourceView.getValueView().setText(getResourceStr());
                                } else {
                                    creatOrderModel.modifyOrgiPrice(pos, agreeCostInfo.getCifcost());
                                }
                            }
                            if (StringUtil.contains(bean.getQuery(), "policy")) {
                                creatOrderModel.modifyDisCountPrice(pos, agreeCostInfo.getDiscountAmountSum(),
                                        agreeCostInfo.getPromotionLineList());
                            }
                            if (StringUtil.contains(bean.getQuery(), "fare")) {
                                creatOrderModel.modifyFreight(pos, agreeCostInfo);
                            }
                            if (StringUtil.contains(bean.getQuery(), "fxFee")) {
                                creatOrderModel.modifyFxFee(pos, agreeCostInfo.getFxFeeList());
                            }
                        }
                        // Continues the chain before redrawing. The next handler message runs only
                        // after this callback returns, so the redraw still happens first.
                        if (isLoadNext && pos < creatOrderModel.getCreatOrder().getOrdeList().size() - 1) {
                            sendMessage(msgWhat, pos);
                        }
                        adapter.notifyDataSetChanged();
                        refushTotalView();
                        cancelDiaog();
                    }

                    // Each part of the query that failed is reset to null, so no stale value from
                    // an earlier station or date stays in the total. The chain also continues
                    // after a failure, so one bad row does not stop the rest.
                    @Override
                    public void fail(FailResponse response) {
                        Toast.makeText(ZhoushanCreateOrder4SeparantAcitvity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                        cancelDiaog();
                        if (StringUtil.contains(bean.getQuery(), "price")) {
                            creatOrderModel.modifyOrgiPrice(pos, null);
                        }
                        if (StringUtil.contains(bean.getQuery(), "policy")) {
                            creatOrderModel.modifyDisCountPrice(pos, null,
                                    null);
                        }
                        if (StringUtil.contains(bean.getQuery(), "fare")) {
                            creatOrderModel.modifyFreight(pos, null);
                        }
                        if (StringUtil.contains(bean.getQuery(), "fxFee")) {
                            creatOrderModel.modifyFxFee(pos, null);
                        }
                        if (isLoadNext && pos < creatOrderModel.getCreatOrder().getOrdeList().size() - 1) {
                            sendMessage(msgWhat, pos);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Posts the next chain step. The index stored is pos + 1, so callers pass the row just
     * finished, or -1 to start at row 0.
     */
    private void sendMessage(int what, int pos) {
        Message msg = httpHandler.obtainMessage();
        msg.what = what;
        msg.obj = pos + 1;
        msg.sendToTarget();
    }

    /**
     * Fills in the fields every cost query shares, taken from the agreement and the current
     * delivery mode, and sets the station and delivery time from the arguments. Null or blank
     * arguments are stored as given. Returns the same object it was given.
     */
    private CostQureyInfoBean getQuery(CostQureyInfoBean where, String station, String data) {
        where.setStationId(station);
        where.setSourceId(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getSourcesId());
        where.setDeliveryMode(creatOrderModel.getCreatOrder().getDeliveryMode());
        where.setDeliveryTime(data);
        where.setPricingMode(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPricingMode());
        where.setGoodsInstId(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getGoodsInstId());
        where.setGoodsName(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getGoodsName());
        where.setPeriodId(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getPeriodId());
        where.setBidId(creatOrderModel.getCreateOrderPageInfo().getOrderInfo().getBidId());
        return where;
    }


    /**
     * The header price prefers the agreement's own price over the order's highest price. For
     * example, with no agreement price and a max of 3500 it shows "Name    ¥3500/吨". With neither,
     * only the name is shown.
     */
    private String getResourceStr() {
        StringBuffer valueStr = new StringBuffer(creatOrderModel.getCreateOrderPageInfo()
                .getOrderInfo().getSourcesName());
        if (StringUtil.isNotEmpty(creatOrderModel.getCreateOrderPageInfo()
                .getOrderInfo().getCifcost()) || StringUtil.isNotEmpty(creatOrderModel.getCreatOrder().getMaxCifcost())) {
            valueStr.append("    ¥");
            valueStr.append(StringUtil.isNotEmpty(creatOrderModel.getCreateOrderPageInfo()
                    .getOrderInfo().getCifcost()) ? creatOrderModel.getCreateOrderPageInfo()
                    .getOrderInfo().getCifcost() : creatOrderModel.getCreatOrder().getMaxCifcost());
            valueStr.append("/吨");
        }
        return valueStr.toString();
    }

    /**
     * Loads the station list for one delivery mode and keeps it under the matching slot of the
     * page info, "01" for one list and any other mode for the other. The adapter is refreshed
     * whether the call works or fails, so rows never wait on it.
     */
    private void getStationByDelivery(final String deliveryMode) {
        CreateOrderInfoBean createOrderInfoBean = creatOrderModel.getCreateOrderPageInfo();
        MyRequestDispatch.excute(new AgreeServerApi().getStationListByDelivery(createOrderInfoBean.getOrderInfo().getAgreeId(), deliveryMode,
                createOrderInfoBean.getOrderInfo().getSourcesId(), null, null),
                new TradeSubscriber<StationListBean>() {
                    @Override
                    public void call(StationListBean bean) {
                        if (StringUtil.isQualsStr("01", deliveryMode)) {
                            creatOrderModel.getCreateOrderPageInfo().setMemberStationList4Zt(bean.getMemberStationList());
                        } else {
                            creatOrderModel.getCreateOrderPageInfo().setMemberStationList4Ps(bean.getMemberStationList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(FailResponse response) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Result code 74 from the success page closes this screen. Result code 75 reloads the
     * agreement so the remaining quantity is current. Any other code leaves the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == 74) {
                this.finish();
            } else if (resultCode == 75) {
                toShowLoading();
                getData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registering here and unregistering in onDestroy keeps handleData live for the whole life of
     * the activity and stops events reaching a destroyed screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A logout closes the screen. A login reloads only when the account
     * is unchanged and is still a buyer, and otherwise closes, since the form belongs to the
     * previous buyer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("login_out")) {
            ZhoushanCreateOrder4SeparantAcitvity.this.finish();
        }
        if (messageEvent.getTYPE().equals("login_in")) {
            if(MutiAccountManger.getInstance().isAccountChange() ||
                    !UserManger.getInstance().isBuyer()){
                ZhoushanCreateOrder4SeparantAcitvity.this.finish();
            }else{
                toShowLoading();
                getData();
            }
        }
    }
    /**
     * Reads the launch extras and creates the model. agreeId and creatOrderModel must be set
     * before init runs, because getData and every listener use them. Without extras the model is
     * built with a null agreeId.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clsCode = bundle.getString("clsCode");
            agreeId = bundle.getString("agreeId");
            isBuyer = bundle.getBoolean("isBuyer");
            agreeSource = bundle.getString("agreeSource");
        }
        creatOrderModel = new CreatOrderModel(agreeId);
    }

    /**
     * Sorts rows in place by pick-up time in "yyyy-MM-dd HH:mm" format, then numbers them 1, 2, 3
     * in that order through setSort. This happens only on API 24 and above, where List.sort
     * exists. On older devices the list keeps its order and no sort numbers are set.
     */
    public void sortStationItems(List<CreateOrderBean> stationItems) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stationItems.sort((o1, o2) -> {
                try {
                    Date date1 = format.parse(o1.getPickingTime());
                    Date date2 = format.parse(o2.getPickingTime());
                    return date1.compareTo(date2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            });
            int i = 0;
            for (CreateOrderBean bean : stationItems) {
                bean.setSort(++i);
            }
        }
    }

    /**
     * Characters 10 to 16 are the last six, "查看提取进度", which get an underline and the main accent
     * color to look like a link. The whole view takes the tap, set in getData.
     */
    private void showBalanceView() {
        SpannableString ss = new SpannableString("说明：均衡提取活动，查看提取进度");
        ss.setSpan(new UnderlineSpan(), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.t_color_main_index_on)), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceTipView.setText(ss);
    }

    /**
     * The layout returned here must contain every view id looked up in init.
     */
    @Override
    public int setContentLayout() {
        return R.layout.activity_agree_create_order_for_separate_unload;
    }

    @Override
    public View setTitleLayout() {

        TitleBarForNew tbfn = new TitleBarForNew(ZhoushanCreateOrder4SeparantAcitvity.this);
        tbfn.setTitle("下单");
        return tbfn;
    }

    /**
     * These callbacks from MyAbsBaseActivity are left empty, because loading and results on this
     * screen go through the TradeSubscriber callbacks above.
     */
    @Override
    public void torefush() {
    }

    @Override
    public void toDone(String result) {
    }

    @Override
    public void toDoFail(String errorMsg) {
    }

    @Override
    public void toBegin() {
    }


}
