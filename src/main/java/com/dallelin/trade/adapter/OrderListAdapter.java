/*
 * Binds order records into RecyclerView rows, each showing counterparty, goods, price, quantity,
 * timing and a colored status label taken from the OrderStatusBean that
 * OrderUtils.getStatusBeanByShowKeys builds for the entity. onCreateViewHolder inflates the row
 * and ViewHolder caches its views. onBindViewHolder fills those views and, for each flag the bean
 * sets, appends a button from getActionBtn whose click opens a native activity, an in-app web page
 * or a confirmation dialog. The identity code in identiyStr is shared by every bind and click, and
 * it picks names, role parameters and buttons. Several clicks start activities for request code 10
 * on the host activity.
 */
package com.dallelin.trade.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.utils.ScreenUtils;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.order.OrderDetailActivity;
import com.dallelin.trade.activity.order.PressApplyActivity;
import com.dallelin.trade.activity.order.UploadPoundSelfActivity;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.order.OrderEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.bean.order.OrderStatusBean;
import com.dallelin.trade.utils.OrderUtils;
import com.dallelin.trade.view.DeliveryDialog;
import com.dallelin.trade.view.dialog.truck.TruckInfoDialog;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;
import com.dallelin.viewunit.BorderTextView;

public class OrderListAdapter extends MyRecyclerViewBaseAdapter<OrderDetailEntity, OrderListAdapter.ViewHolder> {

    /**
     * Host activity used for inflation, resources, starting activities for results and showing the
     * truck dialog through its support FragmentManager; it is held for as long as the adapter
     * lives.
     */
    private FragmentActivity cx;

    /**
     * Identity code compared with "02" (and with "01" for the revise button) throughout binding
     * and click handling; it must be non-null, because several checks call equals on it directly.
     */
    private String identiyStr;
    /**
     * When true, a row that has a truck number shows it as a clickable chip that opens
     * TruckInfoDialog.
     */
    private boolean isAllTab = true;

    public OrderListAdapter(FragmentActivity cx, String identiyStr, boolean isAllTab) {
        this.cx = cx;
        this.identiyStr = identiyStr;
        this.isAllTab = true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetailEntity entity = getData().get(position);

        // Identity "02" shows the sCustomerName counterparty and any other identity shows
        // gCustomerName; the same gCustomerName value also feeds the 买家 line further down.
        holder.addressTv.setText(identiyStr.equals("02") ? entity.getsCustomerName() : entity.getgCustomerName());
        holder.priceTv.setText(StringUtil.isNotEmpty(entity.getTurnoverPriceText()) ? entity.getTurnoverPriceText() : "");
        // The goods count is turned into a string by concatenation, so a count of 30 reaches the
        // format resource as "30".
        holder.orderNumberTv.setText(cx.getResources().getString(R.string.t_order_adapter_number, entity.getGoodsCounts() + ""));
        holder.gasDischargeTv.setText(cx.getResources().getString(R.string.t_order_adapter_gas_discharge, StringUtil.isNotEmpty(entity.getReceiptAddress()) ? entity.getReceiptAddress() : ""));
        // Delivery mode "02" marks the row 配送 and shows the planned arrival time; any other mode,
        // including empty or null, falls to 自提 with the planned pickup time.
        holder.isPeisongTv.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(entity.getDeliveryMode()) && entity.getDeliveryMode().equals("02")) {
            holder.isPeisongTv.setText("配送");
            holder.timeTv.setText(cx.getResources().getString(R.string.t_order_adapter_time, "期望到货时间",
                    entity.getPlanArriveTimeStr()));
        } else {
            holder.isPeisongTv.setText("自提");
            holder.timeTv.setText(cx.getResources().getString(R.string.t_order_adapter_time, "预计提货时间",
                    entity.getPlanDeliveryTimeStr()));
        }

        // Either a C02 show-status code or the rejected-change text shows the refused-change
        // badge; both getters must return non-null, because contains is called on them.
        if (entity.getOrderShowStatus().contains("C02") || entity.getOrderShowStatusText().contains("已拒绝变更")) {
            holder.isRefushChangeTv.setVisibility(View.VISIBLE);
        } else {
            holder.isRefushChangeTv.setVisibility(View.GONE);
        }

        //气种
        holder.souceNameTv.setText(entity.getGoodsNameText());
        holder.noTV.setText("NO." + entity.getOrderNum());
        //下岛时间
        holder.islandView.setVisibility(StringUtil.isNotEmpty(entity.getLowerIslandTimeStr()) ? View.VISIBLE : View.GONE);
        holder.islandView.setText("下岛时间：" + entity.getLowerIslandTimeStr());
        //状态
        OrderStatusBean bean = OrderUtils.getStatusBeanByShowKeys(entity, StringUtil.isQualsStr(identiyStr, "02"));
        // Change status "03" overrides the normal label, so only 修订中 (red) or 变更中 (orange) can
        // show, chosen by whether the detail status text contains 修订中.
        if (StringUtil.isQualsStr(entity.getOrderChangStatus(), "03")) {
            if (bean.getDetailStatusText().contains("修订中")) {
                holder.labelTv.setText("修订中");
                holder.labelTv.setTextColorAndBorder(Color.parseColor("#ff6666"),Color.parseColor("#26ff6666"));
            } else {
                holder.labelTv.setText("变更中");
                holder.labelTv.setTextColorAndBorder(Color.parseColor("#F09918"),Color.parseColor("#FAF5E4"));

            }
        } else {
            // Outside change status "03", the in-progress markers in the detail text take priority
            // over the bean's plain status text. A detail reading 变更中待确认 shows 变更中, and a detail
            // with neither marker shows getStatusText().
            if (bean.getDetailStatusText().contains("修订中")) {
                holder.labelTv.setText("修订中");
            } else if (bean.getDetailStatusText().contains("变更中")) {
                holder.labelTv.setText("变更中");
            } else {
                holder.labelTv.setText(bean.getStatusText());
            }

            // Color is decided apart from the text: order status "04" gives blue, "05" gives the
            // cancel color on grey, and any other status reuses the detail text markers, with
            // green as the default.
            if (StringUtil.isQualsStr("04", entity.getOrderStatus())) {//已完成
                holder.labelTv.setTextColorAndBorder(Color.parseColor("#0473FF"),Color.parseColor("#E8F2FF"));
            } else if (StringUtil.isQualsStr("05", entity.getOrderStatus())) {
                holder.labelTv.setTextColorAndBorder(cx.getResources().getColor(R.color.t_color_order_list_item_cancel),Color.parseColor("#F2F4F8"));
            } else {
                if (bean.getDetailStatusText().contains("修订中")) {
                    holder.labelTv.setTextColorAndBorder(Color.parseColor("#ff6666"),Color.parseColor("#26ff6666"));
                } else if (bean.getDetailStatusText().contains("变更中")) {
                    holder.labelTv.setTextColorAndBorder(Color.parseColor("#F09918"),Color.parseColor("#FAF5E4"));
                } else {
                    holder.labelTv.setTextColorAndBorder(Color.parseColor("#16B57D"),Color.parseColor("#E1F5EA"));
                }
            }
        }
        /**
         * 限装
         * "isLimitLoad":"true",//是否限装(true限装，false不是)
         * "limitLoadNum":"12",//限装多少
         * "limitLoadResult":"", //状态（1:未装车，2:未到达、3达到）
         */
        holder.limitLoadTv.setVisibility(entity.isLimitLoad() ? View.VISIBLE : View.GONE);
        // Builds the limit text in order: base 限装, then the tonnage when it converts to a non-zero
        // number, then one suffix per result code. limitLoadNum "12" with result "2" gives
        // 限装12吨(未到达), and result "" gives just 限装12吨.
        if (entity.isLimitLoad()) {
            StringBuffer stringBuffer = new StringBuffer("限装");
            if (StringUtil.toDouble(entity.getLimitLoadNum()) != 0) {
                stringBuffer.append(entity.getLimitLoadNum());
                stringBuffer.append("吨");
            }
            if (StringUtil.isQualsStr(entity.getLimitLoadResult(), "1")){
                stringBuffer.append("(未装车)");
            }
            if (StringUtil.isQualsStr(entity.getLimitLoadResult(), "2")){
                stringBuffer.append("(未到达)");
            }
            if (StringUtil.isQualsStr(entity.getLimitLoadResult(), "3")){
                stringBuffer.append("(达到)");
            }
            holder.limitLoadTv.setText(stringBuffer.toString());
        }

        OrderUtils.isCanModifyDeliver(identiyStr, entity.getOrderSource(),
                entity.getAgreeType(), entity.getDeliveryMode(), bean.getDetailStatusText());

        // Rows are recycled, so all earlier buttons are removed before rebuilding; without this, a
        // reused holder would keep buttons and listeners bound to another order.
        holder.actionLayout.setVisibility(View.VISIBLE);
        holder.actionLayout.removeAllViews();
        // -2 is LayoutParams.WRAP_CONTENT for width and height; this one params object, with its
        // 10dp left margin, is shared by every button added during this bind.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        linearLayoutParams.setMargins(ScreenUtils.dip2px(cx, 10), 0, 0, 0);
        /**已完结，已关闭，已终止*/
        if (!bean.isAllActionCancel()) {
            //变更
            if (entity.getOrderChange() != null ||
                    (bean.getDetailStatusText().contains("变更中") && bean.isConfirmChange())) {
                // Shown when the entity carries an orderChange, or when the detail says 变更中 and
                // the bean allows confirming. The label reads to_change when confirming is
                // possible and changing otherwise.
                TextView textView = getActionBtn(bean.isConfirmChange()
                        ? cx.getResources().getString(R.string.t_order_adapter_to_change)
                        : cx.getResources().getString(R.string.t_order_adapter_changing));
                // The order id tag is compared in onClickForOrderChangConfirm before it acts, so
                // the click only goes ahead for this row's own order.
                textView.setTag(entity.getOrderId());
                textView.setOnClickListener(new onClickForOrderChangConfirm(bean, entity));
                holder.actionLayout.addView(textView, linearLayoutParams);
            }
            //申请变更
            if (bean.isCanSendChangeBtan()) {
                // Apply-for-change button. Its click is throttled by ViewUtils.isCanClick, logs
                // event 0084 for identity "02" or 0099 otherwise, and opens the change page with
                // both mode flags false.
                TextView textView = getActionBtn("申请变更");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ViewUtils.isCanClick()) {
                            return;
                        }
                        UmengUtils.onCountEvent(cx, identiyStr.equals("02")? "0084" : "0099");
                        OrderUtils.enterOrderChangePage(cx, entity.getOrderNum(), identiyStr.equals("02"),
                                false, false,
                                OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);
            }

            //修订
            if (bean.isReviseChange() && StringUtil.isQualsStr(identiyStr, "01")) {
                // The revise button appears only for identity "01" when the bean allows revision.
                // The page opens only after the user confirms the withdraw dialog; 取消 just cancels
                // the dialog.
                TextView textView = getActionBtn("撤回并修订");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ViewUtils.isCanClick()) {
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(cx);
                        builder.setMessage("撤回修订期间，对方将因此无法进行变更确认！确认撤回并修订吗？")
                                .setPositiveButton("确定撤回", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        UmengUtils.onCountEvent(cx, identiyStr.equals("02")? "0084" : "0099");
                                        OrderUtils.enterOrderRevisePage(cx, entity.getOrderNum(), identiyStr.equals("02"), false, false,
                                                OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });
                        builder.create().show();
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);
            }

            //车辆填写
            if (bean.isCanDeliveryForBuyer()) {
                // Vehicle-fill button. Orders with pushDispatchTag open the native
                // UploadPoundSelfActivity for result 10, with isCanModify true when a task number
                // exists; all other orders open the H5 dispatch registration page.
                TextView textView = getActionBtn("车辆填写");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.isPushDispatchTag()) {
                            Intent intent = new Intent(cx, UploadPoundSelfActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", entity.getOrderNum());
                            bundle.putString("orderDate", entity.getOrderDatetimeStr());
                            bundle.putString("eOrderNum", entity.getOrderNum());
                            bundle.putString("identity", identiyStr);
                            bundle.putSerializable("order", entity);
                            bundle.putBoolean("isCanModify", StringUtil.isNotEmpty(entity.getTaskNo()));
                            intent.putExtras(bundle);
                            cx.startActivityForResult(intent, 10);
                        }else {
                            // Query values are appended as they are after the base constant. Role
                            // is 1 for identity "02" and 2 otherwise, so identity "01" with order
                            // id 88 produces role=2&orderId=88 followed by the remaining fields.
                            StringBuffer stringBuffer = new StringBuffer(NetApiConfig.H5_DISPATCH_REGISTRATION_PAGE)
                                    .append("role=").append(StringUtil.isQualsStr(identiyStr, "02") ? "1" : "2")
                                    .append("&orderId=" + entity.getOrderId())
                                    .append("&deliveryMode=" + entity.getDeliveryMode())
                                    .append("&deliveryAddress=" + entity.getDeliveryAddress())
                                    .append("&orderNum=" + entity.getOrderNum())
                                    .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                                    .append("&goodsNameText=" + entity.getGoodsNameText())
                                    .append("&orderSource=" + entity.getOrderSource());
                            TradeX5WebView4BuisActivity.enterX5Page(cx, stringBuffer.toString());
                        }
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);

            }

            //气差确认按钮
            if (bean.isCanQiChaApply()) {
                TextView textView = getActionBtn("气差确认");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards the order id and the entity's two appeal flags to
                        // PressApplyActivity.
                        PressApplyActivity.startActivity(cx, entity.getOrderId(), entity.isCanAppealPress(), entity.isCanAppealSuttle());
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);

            }

            //压车按钮
            if (bean.isCanYaCheApply()) {
                TextView textView = getActionBtn("压车确认");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other H5 pages here, this URL adds its own ? before orderId.
                        TradeX5WebView4BuisActivity
                                .enterX5Page(cx, NetApiConfig.YACHEAPPLY + "?orderId=" + entity.getOrderId() + "&orderNum=" + entity.getOrderNum());
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);

            }

            //卖方交割登记按钮，审核状态为02时先弹出确认框
            if (bean.isCanDeliveryForSeller()) {
                TextView textView = getActionBtn("交割登记");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Audit status "02" first shows DeliveryDialog with the audit message;
                        // continuing opens the registration page and then dismisses, while
                        // declining only dismisses. Any other status opens the page directly.
                        if (StringUtil.isQualsStr(entity.getAuditStatus(), "02")) {
                            DeliveryDialog dialog = new DeliveryDialog.Builder(cx)
                                    .showCancel(true)
                                    .showMsg(entity.getAuditMsg())
                                    .create();
                            dialog.setSelectFinishClickListener(new DeliveryDialog.SelectFinishClickListener() {
                                @Override
                                public void OnSelectFinishClickListener(boolean isClickContinue) {
                                    if (isClickContinue) {
                                        // The seller registration page always gets role=1,
                                        // whatever the identity.
                                        StringBuffer stringBuffer = new StringBuffer(NetApiConfig.H5_DELIVERY_REGISTRATION_PAGE)
                                                .append("role=1")
                                                .append("&orderId=" + entity.getOrderId())
                                                .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                                                .append("&orderNum=" + entity.getOrderNum());
                                        TradeX5WebView4BuisActivity.enterX5Page(cx, stringBuffer.toString());
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            dialog.show();
                        } else {  //跳转交割登记页
                            StringBuffer stringBuffer = new StringBuffer(NetApiConfig.H5_DELIVERY_REGISTRATION_PAGE)
                                    .append("role=1")
                                    .append("&orderId=" + entity.getOrderId())
                                    .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                                    .append("&orderNum=" + entity.getOrderNum());
                            TradeX5WebView4BuisActivity.enterX5Page(cx, stringBuffer.toString());
                        }
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);
            }

            //买方确认交割登记
            if (bean.isCanConfirmDelivey4Seller()) {
                TextView textView = getActionBtn("确认交割登记");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm mode: confirm=1 with a fixed role=2, on the same delivery
                        // registration page that the 交割登记 button opens.
                        StringBuffer stringBuffer = new StringBuffer(NetApiConfig.H5_DELIVERY_REGISTRATION_PAGE)
                                .append("confirm=1&role=2")
                                .append("&orderId=" + entity.getOrderId())
                                .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                                .append("&orderNum=" + entity.getOrderNum());
                        TradeX5WebView4BuisActivity.enterX5Page(cx, stringBuffer.toString());
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);
            }

            //确认结算按钮
            if (bean.isConfirmBill()) {
                TextView textView = getActionBtn("确认结算");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The role mapping is the reverse of the dispatch page: identity "02"
                        // sends role=2 and any other identity sends role=1.
                        StringBuffer stringBuffer = new StringBuffer(NetApiConfig.H5_CONFIRM_SETTLEMENT_PAGE)
                                .append("role=").append(StringUtil.isQualsStr(identiyStr, "02") ? "2" : "1")
                                .append("&orderId=" + entity.getOrderId())
                                .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                                .append("&orderNum=" + entity.getOrderNum());
                        TradeX5WebView4BuisActivity.enterX5Page(cx, stringBuffer.toString());

                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);
            }

            //车辆修改
            if (bean.isCanModifyCarInfo()) {
                TextView textView = getActionBtn("车辆修改");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same dispatch registration URL as the H5 branch of 车辆填写, so
                        // changes to one should be matched in the other.
                        StringBuffer stringBuffer = new StringBuffer(NetApiConfig.H5_DISPATCH_REGISTRATION_PAGE)
                                .append("role=").append(StringUtil.isQualsStr(identiyStr, "02") ? "1" : "2")
                                .append("&orderId=" + entity.getOrderId())
                                .append("&deliveryMode=" + entity.getDeliveryMode())
                                .append("&deliveryAddress=" + entity.getDeliveryAddress())
                                .append("&orderNum=" + entity.getOrderNum())
                                .append("&orderDatetimeStr=" + entity.getOrderDatetimeStr())
                                .append("&goodsNameText=" + entity.getGoodsNameText())
                                .append("&orderSource=" + entity.getOrderSource());
                        TradeX5WebView4BuisActivity.enterX5Page(cx, stringBuffer.toString());
                    }
                });
                holder.actionLayout.addView(textView, linearLayoutParams);
            }
        }

        if (isAllTab && StringUtil.isNotEmpty(entity.getTruckNo())) {
            holder.carInfoView.setText(entity.getTruckNo());
            holder.carInfoView.setVisibility(View.VISIBLE);
            holder.carInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is created from the order number alone and shown through the
                    // host's support FragmentManager under the tag truckInfoDialog.
                    TruckInfoDialog.CreatDialog(entity.getOrderNum()).show(cx.getSupportFragmentManager(), "truckInfoDialog");
                }
            });
        } else {
            holder.carInfoView.setVisibility(View.GONE);
        }


        //有操作按钮时显示分隔线和底部栏，否则隐藏
        if (holder.actionLayout.getChildCount() > 0) {
            // This check must run after all buttons are added. Rows whose bean has
            // isAllActionCancel set never add any buttons, so their separator and bottom bar are
            // hidden.
            holder.actionLine.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.actionLine.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);
        }

        // Tapping the row body opens OrderDetailActivity for request code 10, with a bundle built
        // by creatBundle from order id, order number and identity.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtras(OrderDetailActivity.creatBundle(entity.getOrderId(), entity.getOrderNum(), identiyStr));
                intent.setClass(cx, OrderDetailActivity.class);
                cx.startActivityForResult(intent, 10);
            }
        });
        // The buyer line shows only for identity "02" when UserManger reports isZhouShanCustomer;
        // its text is still built in every case, with an empty name when gCustomerName is empty.
        holder.factoryBuyerView.setVisibility(identiyStr.equals("02") && UserManger.getInstance().isZhouShanCustomer() ? View.VISIBLE : View.GONE);
        StringBuffer sBuffer = new StringBuffer("买家：").append(StringUtil.isNotEmpty(entity.getgCustomerName()) ? entity.getgCustomerName() : "");
        holder.factoryBuyerView.setText(sBuffer.toString());
        // The source and type tags each hide when their text is empty.
        holder.agreeSourceTv.setVisibility(StringUtil.isNotEmpty(entity.getOrderSourceText()) ? View.VISIBLE : View.GONE);
        holder.agreeTypeTv.setVisibility(StringUtil.isNotEmpty(entity.getOrderTypeText()) ? View.VISIBLE : View.GONE);
        holder.agreeSourceTv.setText(entity.getOrderSourceText());
        holder.agreeTypeTv.setText(entity.getOrderTypeText());

        // OrderUtils.getSubOrderLabel decides the sub-order tag, and an empty label hides it.
        String label = OrderUtils.getSubOrderLabel(entity, identiyStr);
        holder.subOrderTv.setVisibility(StringUtil.isNotEmpty(label) ? View.VISIBLE : View.GONE);
        holder.subOrderTv.setText(label);

        // Joins the demand number and the e-order number with three spaces. Trimming drops the gap
        // when the demand number is empty, so an e-order number E123 on its own shows as E123.
        StringBuffer sb = new StringBuffer("");
        if (StringUtil.isNotEmpty(entity.getDemandNum())) {
            sb.append(entity.getDemandNum());
        }

        if (StringUtil.isNotEmpty(entity.geteOrdernum())) {
            sb.append("   ");
            sb.append(entity.geteOrdernum());
        }

        // The extra numbers are hidden for identity "02" and whenever both parts are empty.
        if (!StringUtil.isQualsStr(identiyStr, "02") && StringUtil.isNotEmpty(sb.toString().trim())) {
            holder.exNumTv.setVisibility(View.VISIBLE);
            holder.exNumTv.setText(sb.toString().trim());
        } else {
            holder.exNumTv.setVisibility(View.GONE);
        }

    }


    /**
     * Click handler for the change button. It keeps the bean and entity from the bind that created
     * it, and does not read the holder's current position.
     */
    public class onClickForOrderChangConfirm implements View.OnClickListener {
        private OrderStatusBean statusBean;
        private OrderDetailEntity entity;

        public onClickForOrderChangConfirm(OrderStatusBean bean, OrderDetailEntity entity) {
            this.statusBean = bean;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (!ViewUtils.isCanClick()) {
                return;
            }
            // v.getTag() must be non-null; the tag is the row's order id, set either in
            // onBindViewHolder or in the BorderTextView helper below.
            if (v.getTag().equals(entity.getOrderId())) {
                // Logs the event code chosen by getUmentConstanceCode, then opens the change page
                // passing isConfirmChange and its negation, so exactly one of the two mode flags
                // is true.
                UmengUtils.onCountEvent(cx, getUmentConstanceCode(identiyStr, entity.getApplySquare()));
                OrderUtils.enterOrderChangePage(cx, entity.getOrderNum(), identiyStr.equals("02"),
                        statusBean.isConfirmChange(), !statusBean.isConfirmChange(),
                        OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));
            }
        }
    }

    /**
     * The analytics code comes from two tests: whether the identity is "02", and whether the apply
     * side s equals the identity. Identity "02" with s "02" gives 0080; identity "01" with s "02"
     * gives 0097.
     */
    private String getUmentConstanceCode(String identiyStr, String s) {
        if (StringUtil.isQualsStr(identiyStr, "02") && StringUtil.isQualsStr(identiyStr, s)) {
            return "0080";
        } else if (StringUtil.isQualsStr(identiyStr, "02") && !StringUtil.isQualsStr(identiyStr, s)) {
            return "0079";
        } else if (!StringUtil.isQualsStr(identiyStr, "02") && StringUtil.isQualsStr(identiyStr, s)) {
            return "0098";
        } else if (!StringUtil.isQualsStr(identiyStr, "02") && !StringUtil.isQualsStr(identiyStr, s)) {
            return "0097";
        } else {
            return "";
        }
    }

    /**
     * Sets up a supplied BorderTextView as the change button: text chosen by isConfirmChange,
     * primary color in both cases, and the same tag and listener as in onBindViewHolder.
     */
    private void onClickForOrderChangConfirm(BorderTextView textView, OrderStatusBean statusBean, OrderDetailEntity entity) {
        if (statusBean.isConfirmChange()) {
            textView.setText(cx.getResources().getString(R.string.t_order_adapter_to_change));
            textView.setAllColor(cx.getResources().getColor(R.color.t_colorPrimary));
        } else {
            textView.setText(cx.getResources().getString(R.string.t_order_adapter_changing));
            textView.setAllColor(cx.getResources().getColor(R.color.t_colorPrimary));
        }
        textView.setTag(entity.getOrderId());
        textView.setOnClickListener(new onClickForOrderChangConfirm(statusBean, entity));
    }

    /**
     * Turns a supplied BorderTextView into the apply-for-change button, with the same throttle,
     * event code and page call as the inline version in onBindViewHolder.
     */
    private void onClickForOrderChangeApply(BorderTextView textView, OrderStatusBean statusBean,
                                            OrderDetailEntity entity) {
        textView.setText("申请变更");
        textView.setVisibility(View.VISIBLE);
        textView.setAllColor(cx.getResources().getColor(R.color.t_colorPrimary));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isCanClick()) {
                    return;
                }
                UmengUtils.onCountEvent(cx, identiyStr.equals("02") ? "0084" : "0099");
                OrderUtils.enterOrderChangePage(cx, entity.getOrderNum(), identiyStr.equals("02"),
                        false, false, OrderUtils.isPushOrder(entity.getOrderSource(), entity.getOrderType()));
            }
        });

    }

    /**
     * Vehicle button on a supplied view, labeled 修改派车 when isCanModify and 车辆填写 otherwise. Its
     * click opens UploadPoundSelfActivity for result 10 and passes isCanModify along.
     */
    private void onClickForUploadPoundSelf(boolean isCanModify, BorderTextView textView, OrderStatusBean statusBean,
                                           OrderDetailEntity entity) {
        textView.setVisibility(View.VISIBLE);
        textView.setAllColor(cx.getResources().getColor(R.color.t_color_main_index_on));
        textView.setText(isCanModify ? "修改派车" : "车辆填写");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cx, UploadPoundSelfActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", entity.getOrderNum());
                bundle.putString("orderDate", entity.getOrderDatetimeStr());
                bundle.putString("eOrderNum", entity.getOrderNum());
                bundle.putString("identity", identiyStr);
                bundle.putSerializable("order", entity);
                bundle.putBoolean("isCanModify", isCanModify);
                intent.putExtras(bundle);
                cx.startActivityForResult(intent, 10);
            }
        });

    }

    /**
     * Sets only the text and color; no click listener is attached here.
     */
    private void onClickForDeliverySell(BorderTextView textView, OrderStatusBean statusBean, OrderDetailEntity entity) {
        textView.setText("交割登记");
        textView.setAllColor(cx.getResources().getColor(R.color.t_color_Typeface_A));
    }

    /**
     * Settlement button that logs event 0083 and opens OrderDetailActivity for result 10, unlike
     * the H5 settlement page used in onBindViewHolder.
     */
    private void onClickForConfirmBill(BorderTextView textView, OrderStatusBean statusBean, OrderDetailEntity entity) {
        textView.setText("确认结算");
        textView.setAllColor(cx.getResources().getColor(R.color.t_color_main_index_on));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(cx, "0083");
                Intent intent = new Intent();
                intent.putExtras(OrderDetailActivity.creatBundle(entity.getOrderId(), entity.getOrderNum(), identiyStr));
                intent.setClass(cx, OrderDetailActivity.class);
                cx.startActivityForResult(intent, 10);
            }
        });
    }

    /**
     * Fee confirmation button on a supplied view; it opens PressApplyActivity with the same
     * arguments as the 气差确认 button.
     */
    private void onClickForPress(BorderTextView textView, OrderStatusBean statusBean, OrderDetailEntity entity) {
        textView.setText("费用确认");
        textView.setAllColor(cx.getResources().getColor(R.color.t_color_main_index_on));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PressApplyActivity.startActivity(cx, entity.getOrderId(),entity.isCanAppealPress(),entity.isCanAppealSuttle());
            }
        });
    }

    /**
     * Derives a status label from raw flags by testing the branches in order, where the first
     * match wins. Status "02" with pcFlag false gives 待排程; pcFlag true with loadFlag false gives
     * 待装车. Any combination that matches nothing returns an empty string, replacing the 待对账
     * default. orderStatus must be non-null, and later branches also call equals on deliveryMode,
     * arrivalStatus and billsCheckStatus.
     */
    public String getStatusStr(OrderEntity orderEntity) {
        String statusStr = "待对账";
        if (orderEntity.getOrderStatus().equals("01")) {
            statusStr = "待确认";
        } else if ("02".equals(orderEntity.getOrderStatus()) && !orderEntity.isPcFlag()) {
            statusStr = "待排程";
        } else if (!orderEntity.isLoadFlag() && orderEntity.isPcFlag()) {
            statusStr = "待装车";
        } else if (orderEntity.getDeliveryMode().equals("02") && !orderEntity.isUnLoadFlag() && orderEntity.isLoadFlag()) {
            statusStr = "待卸车";
        } else if ((!orderEntity.isGetFlag() && orderEntity.isUnLoadFlag() && orderEntity.getDeliveryMode().equals("02")) ||
                (!orderEntity.isGetFlag() && orderEntity.getDeliveryMode().equals("01") && orderEntity.isLoadFlag())) {
            statusStr = "待收货";
        } else if ((orderEntity.isGetFlag() && orderEntity.getDeliveryMode().equals("02") && orderEntity.getArrivalStatus().equals("01")) ||
                (orderEntity.isGetFlag() && orderEntity.getDeliveryMode().equals("01") && orderEntity.getOrderStatus().equals("02"))) {
            statusStr = "待对账";
        } else if (orderEntity.getBillsCheckStatus().equals("01") && orderEntity.getOrderStatus().equals("03") && orderEntity.getArrivalStatus().equals("02")) {
            statusStr = "待初核";
        } else if (orderEntity.getBillsCheckStatus().equals("02") && orderEntity.getOrderStatus().equals("03") && orderEntity.getArrivalStatus().equals("02")) {
            statusStr = "待复核";
        } else {
            statusStr = "";
        }
        return statusStr;
    }

    /**
     * Builds each action button in code: 15dp centered blue text on the action_bg_blue_22
     * drawable, with 14dp horizontal and 6dp vertical padding converted to pixels through
     * ScreenUtils.dip2px.
     */
    private TextView getActionBtn(String text) {
        TextView textView = new TextView(cx);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(Color.parseColor("#FF0473FF"));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.action_bg_blue_22);
        int px6 = ScreenUtils.dip2px(cx, 6);
        textView.setPadding(ScreenUtils.dip2px(cx, 14), px6
                , ScreenUtils.dip2px(cx, 14), px6);
        textView.setText(text);
        return textView;
    }

    /**
     * Looks up the row's views once per inflation, so binding does no lookups; the casts must
     * match the view types declared in t_adapter_order_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView addressTv;//公司地址
        BorderTextView labelTv;
        TextView souceNameTv;//气源名称
        TextView priceTv;//35000/m³
        TextView timeTv;//期望到货时间
        TextView orderNumberTv;//订单数量
        TextView gasDischargeTv;//提货地址/期望到货
        BorderTextView isPeisongTv;//是否配送
        TextView noTV;//NO.
        LinearLayout contentLayout;
        TextView islandView;
        BorderTextView isRefushChangeTv;
        TextView factoryBuyerView;
        BorderTextView agreeSourceTv;  //协议来源，为空时不展示
        BorderTextView agreeTypeTv;  //协议协议类型，为空时不展示
        /**
         * Holds the action buttons added in onBindViewHolder and is emptied at the start of each
         * bind.
         */
        LinearLayout actionLayout;
        BorderTextView subOrderTv;
        /**
         * The separator and the bottom bar are shown only when actionLayout has at least one
         * child.
         */
        View actionLine;
        TextView carInfoView;
        View bottomView;

        TextView exNumTv;
        BorderTextView limitLoadTv;

        public ViewHolder(View view) {
            super(view);
            addressTv = (TextView) view.findViewById(R.id.t_adapter_order_item_company_address_view);
            labelTv = (BorderTextView) view.findViewById(R.id.trade_lable_view);
            souceNameTv = (TextView) view.findViewById(R.id.t_adapter_order_item_source_name_view);
            priceTv = (TextView) view.findViewById(R.id.t_adapter_order_item_source_price_view);
            timeTv = (TextView) view.findViewById(R.id.t_adapter_order_item_time_view);
            orderNumberTv = (TextView) view.findViewById(R.id.t_adapter_order_item_number_view);
            gasDischargeTv = (TextView) view.findViewById(R.id.t_adapter_order_item_gas_discharge_view);
            isPeisongTv = (BorderTextView) view.findViewById(R.id.t_adapter_order_item_is_peisong_view);
            noTV = (TextView) view.findViewById(R.id.t_adapter_order_item_number_id_view);
            contentLayout = (LinearLayout) view.findViewById(R.id.t_adapter_order_content_layout);
            islandView = view.findViewById(R.id.t_adapter_order_item_island_time_view);
            isRefushChangeTv = view.findViewById(R.id.t_adapter_order_item_is_refushChange_view);
            factoryBuyerView = view.findViewById(R.id.t_adapter_order_item_factory_buyer_view);
            agreeSourceTv = view.findViewById(R.id.t_adapter_order_item_agree_source_view);
            agreeTypeTv = view.findViewById(R.id.t_adapter_order_item_agree_type_view);
            actionLayout = view.findViewById(R.id.order_adapter_action_layout);
            subOrderTv = view.findViewById(R.id.trade_sub_order_view);
            actionLine = view.findViewById(R.id.order_adapter_action_line);
            carInfoView = view.findViewById(R.id.order_adapter_car_info_view);
            bottomView = view.findViewById(R.id.order_adapter_bottom_layout);
            exNumTv = view.findViewById(R.id.t_adapter_order_item_number_ex_view);
            limitLoadTv = (BorderTextView) view.findViewById(R.id.t_adapter_order_item_is_limit_load_view);
        }
    }
}
