/*
 * Renders the agreement list for either the buying or the selling side and turns each row's state
 * into action buttons. onBindViewHolder fills the row's text from an XieyiEntity. It then asks
 * AgreeBusUtils for an AgreeActionBean, which supplies the status label and decides which buttons
 * are rebuilt into the row on every bind. Clicks lead to native detail screens, to H5 pages opened
 * through TradeX5WebView4BuisActivity, or to server calls through MyRequestDispatch. The listeners
 * share the adapter's cx, isbuyer and progressDialog, so one adapter instance serves one side of
 * the list.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.utils.ScreenUtils;
import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.XieyiDetailActivity;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.agree.PeisongCreateActivity;
import com.dallelin.trade.activity.agree.PeisongListActivity;
import com.dallelin.trade.agree.bean.AgreeActionBean;
import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.DeliveryDetailListView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.TradeLabelView;
import com.dallelin.trade.view.TradeMyAlterDialog;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.zhoushan.agree.ui.BidZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.DuibiaoZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.MiaoshaZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.PreZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeOrderListActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanCreateOrder4SeparantAcitvity;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class XieyiRecAdapter extends MyRecyclerViewBaseAdapter {
    /**
     * Used as a Context for inflation and resources and as an Activity for startActivityForResult;
     * ActionOnClickListener acts only when this is an XieyiListActicity.
     */
    public Activity cx;
    // 采购方 or 销售方
    public boolean isbuyer;
    /**
     * Passed with isbuyer into AgreeBusUtils.getAgreeActionBeanForList, so both together decide
     * the status text and button set of each row.
     */
    private String role;
    /**
     * Replaced on every bind, so it only ever refers to the delivery-point view of the row bound
     * most recently.
     */
    private DeliveryDetailListView deliveryDetailListView;

    /**
     * Elements of data must be XieyiEntity, because onBindViewHolder casts each one and any other
     * type throws ClassCastException.
     */
    public XieyiRecAdapter(Activity context, List<XieyiEntity> data, boolean isbuyer, String role) {
        this.cx = context;
        setData(data);
        this.isbuyer = isbuyer;
        this.role = role;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row layout; viewType is ignored, so every position uses MyXieyiViewHolder.
        return new MyXieyiViewHolder(LayoutInflater.from(cx).inflate(R.layout.t_fragment_xieyilist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final XieyiEntity mxieyi = (XieyiEntity) getData().get(position);
        MyXieyiViewHolder myViewHolder = (MyXieyiViewHolder)holder;
        // The row shows the counterparty: a buyer sees the seller's firm, a seller sees the
        // buyer's firm.
        myViewHolder.conpanytv.setText(isbuyer ? mxieyi.getSellerFirmName() : mxieyi.getBuyerFirmName());
        myViewHolder.agreeTypeView.setText(mxieyi.getAgreeTypeText());
        myViewHolder.agreeSourceView.setText("订单来源：" + mxieyi.getAgreeSourceText());

        // Text is cleared when the number is null, so a recycled holder never keeps the previous
        // row's number.
        if(mxieyi.getAgreeNo() != null) {
            myViewHolder.agreeNoView.setText(mxieyi.getAgreeNo());
        } else {
            myViewHolder.agreeNoView.setText("");
        }
        // Agreement type "14" or source "08" shows the product title; every other row shows goods
        // names, which may be rewritten later in the method.
        if(StringUtil.isQualsStr("14", mxieyi.getAgreeType()) || StringUtil.isQualsStr("08", mxieyi.getAgreeSource())) {
            myViewHolder.resourceView.setText(mxieyi.getProTitle());
        } else {
            String goodNameStr = ToolUtils.getGoodsName(mxieyi.getGoodsNames(), mxieyi.getSourceNames());
            myViewHolder.resourceView.setText(StringUtil.removeRerepectForStr(goodNameStr, "/"));
        }

        // The buyer line is visible only on the buying side for a ZhouShan customer, but its text
        // is set every time, so a null or empty firm name gives just the label.
        myViewHolder.factoryBuyerView.setVisibility(isbuyer && UserManger.getInstance().isZhouShanCustomer() ? View.VISIBLE : View.GONE);
        myViewHolder.factoryBuyerView.setText("买家：" + (StringUtil.isNotEmpty(mxieyi.getBuyerFirmName()) ? mxieyi.getBuyerFirmName() : ""));

        // Each branch sets visibility explicitly, so a recycled holder never keeps the previous
        // row's signature icon.
        if(StringUtil.isQualsStr(mxieyi.getEsignStatus(), "9")) { //已签
            myViewHolder.eSignView.setVisibility(View.VISIBLE);
            myViewHolder.eSignView.setImageResource(R.mipmap.e_signed);
        } else if(StringUtil.isQualsStr(mxieyi.getEsignStatus(), "0")) { //签署中
            myViewHolder.eSignView.setVisibility(View.VISIBLE);
            myViewHolder.eSignView.setImageResource(R.mipmap.e_signing);
        } else {
            myViewHolder.eSignView.setVisibility(View.GONE);
        }
        // 创建状态对象
        final AgreeActionBean agreeActionBean = AgreeBusUtils.getAgreeActionBeanForList(isbuyer, role, mxieyi);

        // Rows split into two layouts: non-PNG rows show tonnes, delivery mode and period or area
        // lines, while PNG rows show cubic metres, creation time and delivery time.
        if(!AgreeBusUtils.isPNG(mxieyi)) {
            // This overwrites the resource text set above, so it must stay after that block;
            // factory type-"05" rows show the product title instead of goods names.
            if(agreeActionBean.isFactory() && StringUtil.isQualsStr("05", mxieyi.getAgreeType())) {
                myViewHolder.resourceView.setText(mxieyi.getProTitle());
            }

            myViewHolder.countView.setText(modifyData4Num(mxieyi.getAgreeSupplyNum()) + "吨");
            myViewHolder.peisongtv.setVisibility(View.VISIBLE);


            // Visibility is set again in both branches, so the earlier VISIBLE only matters for
            // the order of calls; an empty delivery mode hides the badge.
            if (StringUtil.isNotEmpty(mxieyi.getDeliveryMode())) {
                myViewHolder.peisongtv.setVisibility(View.VISIBLE);
                // Source "09" with mode "01#02" gets a combined label; any other mode is looked up
                // by code in the delivery-form table.
                if("09".equals(mxieyi.getAgreeSource()) && "01#02".equals(mxieyi.getDeliveryMode())) {
                    myViewHolder.peisongtv.setText("自提/配送");
                } else {
                    myViewHolder.peisongtv.setText(TradeStanderManger.getInstance().getNameByCode(
                            TradeStanderManger.getInstance().getDeliveryForm(), mxieyi.getDeliveryMode()));
                }
            } else {
                myViewHolder.peisongtv.setVisibility(View.GONE);
            }
            // Types "02", "05" and "14" use the shipping-period prefix and all others the
            // delivery-period prefix; getDuringDate appends the start and end dates to that
            // buffer.
            StringBuffer startTime = new StringBuffer();
            if (StringUtil.isQualsStr("02", mxieyi.getAgreeType()) || StringUtil.isQualsStr("05", mxieyi.getAgreeType())
                    || StringUtil.isQualsStr("14", mxieyi.getAgreeType())) {
                startTime.append("发货期: ");
            } else {
                startTime.append("交货期: ");
            }
            myViewHolder.info1View.setText(ToolUtils.getDuringDate(startTime, mxieyi.getArrivalStartDate(), mxieyi.getArrivalEndDate()));

            // The second info line depends on type: "02", "04", "03" and "14" show sales area,
            // with "不限" when empty; "05" shows station; anything else shows unloading point.
            if (StringUtil.isQualsStr("02", mxieyi.getAgreeType()) || StringUtil.isQualsStr("04", mxieyi.getAgreeType())
                    || StringUtil.isQualsStr("03", mxieyi.getAgreeType()) || StringUtil.isQualsStr("14", mxieyi.getAgreeType())) {
                String areaName = StringUtil.isEmpty(mxieyi.getStationNames()) ? "不限"
                        : StringUtil.removeRerepectForStr(mxieyi.getStationNames(), "、");
                myViewHolder.info2View.setText("销售区域：" + areaName);
            } else if(StringUtil.isQualsStr("05", mxieyi.getAgreeType())) {
                myViewHolder.info2View.setText("场  站：" + (!StringUtil.isEmpty(mxieyi.getStationNames()) ?
                        StringUtil.removeRerepectForStr(mxieyi.getStationNames(), "、") : ""));
            } else {
                myViewHolder.info2View.setText("卸气点：" + (!StringUtil.isEmpty(mxieyi.getStationNames()) ? StringUtil.removeRerepectForStr(mxieyi.getStationNames(), "、") : ""));
            }

        } else {
            myViewHolder.countView.setText(modifyData4Num(mxieyi.getAgreeSupplyNum()) + "m³");
            myViewHolder.peisongtv.setVisibility(View.GONE);
            myViewHolder.resourceView.setText(mxieyi.getProTitle());

            myViewHolder.info1View.setText("创建时间：" + (!StringUtil.isEmpty(mxieyi.getCreateTime()) ? mxieyi.getCreateTime() : ""));
            StringBuffer startTime = new StringBuffer();
            startTime.append("交付时间：");
            myViewHolder.info2View.setText(ToolUtils.getDuringDate(startTime, mxieyi.getArrivalStartDate(), mxieyi.getArrivalEndDate()));
            // For PNG rows, status "18" overrides the bean's status text. Because this runs before
            // the label and the colour switch read the bean, the override also decides the colour.
            if(StringUtil.isQualsStr(mxieyi.getAgreeStatus(), "18")) {
                agreeActionBean.setStatusStr("执行中");
            }
        }

        myViewHolder.status.setText(agreeActionBean.getStatusStr());
        // The computed status text is written back into the entity, so screens that receive this
        // entity through an intent carry the same label.
        mxieyi.setAgreeStatusText(agreeActionBean.getStatusStr());

        // The label colour is picked by status text; "已确认" and "已完成" share a colour, and any other
        // text falls to the normal colour. A null status string would throw NullPointerException
        // in this switch.
        switch (agreeActionBean.getStatusStr()) {
            case "待确认":
                myViewHolder.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_toaction));
                break;
            case "已确认":
                myViewHolder.status.setBgColor(cx.getResources().getColor(R.color.bule_text));
                break;
            case "已取消":
                myViewHolder.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_cancel));
                break;
            case "已完成":
                myViewHolder.status.setBgColor(cx.getResources().getColor(R.color.bule_text));
                break;
            default:
                myViewHolder.status.setBgColor(cx.getResources().getColor(R.color.t_color_order_list_item_noraml));
                break;
        }

        // 按钮
        myViewHolder.actionLayout.removeAllViews();
        // One LayoutParams, 30dp tall with a 10dp left margin, is reused for every button added to
        // this row.
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dip2px(cx, 30));
        actionParams.setMargins(ScreenUtils.dip2px(cx, 10), 0, 0, 0);
        // 协议确认按钮
        if (agreeActionBean.isCanConfirmAgree()) {
            TextView actionBtn = getActionBtn("确认订单");
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "13" always opens the H5 detail. Otherwise non-PNG factory rows go to
                    // the native ZhouShan screens, GuanXiang rows to H5, and the rest to
                    // XieyiDetailActivity; PNG rows go through pngDetail.
                    if(StringUtil.isQualsStr(mxieyi.getAgreeType(), "13")) {
                        enterH5View(mxieyi.getAgreeId());
                    } else {
                        if(!AgreeBusUtils.isPNG(mxieyi)) {
                            if(agreeActionBean.isFactory()) {
                                enterZSActivity(mxieyi);
                            } else if(agreeActionBean.isGuanXiang()) { //关相
                                enterH5View(mxieyi.getAgreeId());
                            } else {
                                Intent intent = new Intent(cx, XieyiDetailActivity.class);
                                intent.putExtra("agreeId", mxieyi.getAgreeId());
                                intent.putExtra("isbuyer", isbuyer);
                                cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
                            }
                        } else {
                            pngDetail(mxieyi);
                        }
                    }
                }
            });
            myViewHolder.actionLayout.addView(actionBtn, actionParams);
        }

        // 取消订单
        if (agreeActionBean.isCanCancelAgree() && isbuyer) {
            TextView actionCancelBtn = getActionBtn("取消订单");
            actionCancelBtn.setOnClickListener(new ActionOnClickListener("废止", "2", "purchase", mxieyi));
            myViewHolder.actionLayout.addView(actionCancelBtn, actionParams);
        }

        // 下单
        if (agreeActionBean.isCanCreateSubAgree()) {
            TextView actionBtn = getActionBtn("  下  单  ");
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(cx, ZhoushanCreateOrder4SeparantAcitvity.class);
                    // The bundle for the sub-order screen is built from agreement id, side, class
                    // code and source.
                    Bundle bundle = ZhoushanCreateOrder4SeparantAcitvity.getBunlde(mxieyi.getAgreeId(), isbuyer,
                            mxieyi.getClsCode(), mxieyi.getAgreeSource());
                    intent.putExtras(bundle);
                    cx.startActivity(intent);
                }
            });
            myViewHolder.actionLayout.addView(actionBtn, actionParams);
        }
        // 确认子订单
        if(agreeActionBean.getCanConfirmSubAgreeNum() > 0) {
            TextView actionBtn = getActionBtn(
                    agreeActionBean.getCanConfirmSubAgreeNum() > 1 ?
                            "确认子订单(" + agreeActionBean.getCanConfirmSubAgreeNum() + ")" : "确认子订单");
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(cx, ZhoushanAgreeOrderListActivity.class);
                    Bundle bundle = ZhoushanAgreeOrderListActivity.getBundle(
                            mxieyi.getAgreeNo(), mxieyi.getAgreeType(), isbuyer, 1);
                    intent.putExtras(bundle);
                    cx.startActivity(intent);
                }
            });
            myViewHolder.actionLayout.addView(actionBtn, actionParams);
        }
        //气源交付
        if (!isbuyer && "08".equals(mxieyi.getAgreeType())
                && !"PNG".equals(mxieyi.getClsCode()) && "20".equals(mxieyi.getAgreeStatus()))
        {
            TextView actionQYJFBtn = getQYJFActionBtn("　气源交付　");
            // The row position is stored as the tag; QYJFClick itself does not read it.
            actionQYJFBtn.setTag(position);
            actionQYJFBtn.setOnClickListener(new QYJFClick(mxieyi.getAgreeId()));
            myViewHolder.actionLayout.addView(actionQYJFBtn, actionParams);
        }

        //电子签章
        if (agreeActionBean.isCanEsign()) {
            TextView actionBtn = getActionBtn("加签电子签章");
            // ESignClick compares this tag with the position it was built with and ignores the
            // click if they differ.
            actionBtn.setTag(position);
            actionBtn.setOnClickListener(new ESignClick(mxieyi.getAgreeId(), position));
            myViewHolder.actionLayout.addView(actionBtn, actionParams);
        }

        // 交货计划
        if (agreeActionBean.isCanCreateSubPlan()) {
            TextView actionBtn = getActionBtn("制订交货计划");
            // Creating a delivery plan opens PeisongCreateActivity for a result with request code
            // 50.
            actionBtn.setOnClickListener(new MyOnClickListenerzhi(mxieyi));
            myViewHolder.actionLayout.addView(actionBtn, actionParams);
        }

        if (agreeActionBean.isCanSeeSubPlan()) {
            TextView actionBtn = getActionBtn("查看交货计划");
            actionBtn.setOnClickListener(new MyOnClickListenercha(mxieyi));
            myViewHolder.actionLayout.addView(actionBtn, actionParams);
        }

        // 查看详情
        myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isQualsStr(mxieyi.getAgreeType(), "13")) {
                    enterH5View(mxieyi.getAgreeId());
                } else {
                    if(!AgreeBusUtils.isPNG(mxieyi)) {
                        if(agreeActionBean.isFactory() || AgreeBusUtils.isFromTianjin(mxieyi)) {
                            enterZSActivity(mxieyi);
                        } else if(agreeActionBean.isGuanXiang()) { //关相
                            enterH5View(mxieyi.getAgreeId());
                        } else if("08".equals(mxieyi.getAgreeSource()) && "01".equals(mxieyi.getAgreeType())) {
                            enterH5View(mxieyi.getAgreeId());
                        } else {
                            Intent intent = new Intent(cx, XieyiDetailActivity.class);
                            intent.putExtra("agreeId", mxieyi.getAgreeId());
                            intent.putExtra("isbuyer", isbuyer);
                            cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
                        }
                    } else {
                        pngDetail(mxieyi);
                    }
                }
            }
        });

        //查看交付点
        myViewHolder.deliveryDetailListView.setVisibility(StringUtil.isQualsStr(mxieyi.getClsCode(), "PNG") ? View.VISIBLE : View.GONE);
        myViewHolder.deliveryDetailListView.removeAllViews();
        LinearLayout.LayoutParams deliveryDetailParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A new DeliveryDetailListView is made on each bind and its view replaces the old child,
        // because the container was just cleared.
        deliveryDetailListView = new DeliveryDetailListView(cx, mxieyi.getAgreeId(), "查看交付点", "收起");
        myViewHolder.deliveryDetailListView.addView(deliveryDetailListView.getView(), deliveryDetailParams);

        //招采编号
        myViewHolder.reqNoView.setVisibility(StringUtil.isNotEmpty(mxieyi.getReqNo()) ? View.VISIBLE : View.GONE);
        myViewHolder.reqNoView.setText("招采编号：" + mxieyi.getReqNo());
    }

    /**
     * Asks for confirmation and then posts a status change for one agreement; the action string
     * builds both the dialog title and the message.
     */
    private class ActionOnClickListener implements View.OnClickListener {
        private String actionStr;
        private String actionType;
        private String fromType;
        private XieyiEntity entity;

        public ActionOnClickListener(String actionStr, String actionType, String fromType, XieyiEntity entity) {
            this.actionStr = actionStr;
            this.actionType = actionType;
            this.fromType = fromType;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // The request needs XieyiListActicity for its loading dialog and list refresh; with
            // any other host Activity the click does nothing.
            if(cx instanceof XieyiListActicity) {
                final XieyiListActicity activity = (XieyiListActicity) cx;
                showQueryDialog(actionStr + "订单", actionStr + "这个订单", new AlertDialogFragment.AlertDialogOnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The statistics event id depends on the side: "0077" for buyers and
                        // "0096" for sellers.
                        UmengUtils.onCountEvent(activity, isbuyer ? "0077" : "0096");
                        activity.showLoadingDialogNSecLong("正在提交中。。。");
                        // Success closes the loading dialog, shows a toast and reloads the list
                        // through refushPage; failure closes it and shows the server's message.
                        MyRequestDispatch.excute(new AgreeServerApi().updataAgreeStatus(entity.getAgreeId(), entity.getAgreeNo(), fromType, actionType), new TradeSubscriber<Object>() {
                            @Override
                            public void call(Object o) {
                                activity.closeDialog(0);
                                ToastUtils.showS(activity, "确认成功");
                                activity.refushPage();
                            }

                            @Override
                            public void fail(FailResponse error) {
                                activity.closeDialog(0);
                                ToastUtils.showS(activity, error.getFailMsg());
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        }
    }

    /**
     * Opens the delivery-plan list for the agreement, passing the whole entity and the side, after
     * logging the side's statistics event.
     */
    public class MyOnClickListenercha implements View.OnClickListener {
        private XieyiEntity entity;

        public MyOnClickListenercha(XieyiEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            UmengUtils.onCountEvent(cx, isbuyer ? "0070" : "0088");
            Intent intent = new Intent(cx, PeisongListActivity.class);
            intent.putExtra("xieyi", entity);
            intent.putExtra("isbuyer", isbuyer);
            cx.startActivity(intent);
        }
    }

    /**
     * Opens delivery-plan creation for a result, request code 50, passing the entity and side,
     * after logging the side's statistics event.
     */
    public class MyOnClickListenerzhi implements View.OnClickListener {
        private XieyiEntity entity;

        public MyOnClickListenerzhi(XieyiEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            UmengUtils.onCountEvent(cx, isbuyer ? "0071" : "0089");

            Intent intent = new Intent(cx, PeisongCreateActivity.class);
            intent.putExtra("xieyi", entity);
            intent.putExtra("isbuyer", isbuyer);
            cx.startActivityForResult(intent, 50);
        }
    }


    /**
     * Opens XieyiDetailActivity for the agreement for a result, after logging the side's
     * statistics event.
     */
    public class MyOnClickListenerque implements View.OnClickListener {
        private XieyiEntity entity;

        public MyOnClickListenerque(XieyiEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            UmengUtils.onCountEvent(cx, isbuyer ? "0072" : "0091");
            Intent intent = new Intent(cx, XieyiDetailActivity.class);
            intent.putExtra("agreeId", entity.getAgreeId());
            intent.putExtra("isbuyer", isbuyer);
            cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
        }
    }

    /**
     * One progress dialog is shared by every ESignClick in this adapter, so at most one is held at
     * a time, and each request callback clears it.
     */
    private ProgressDialog progressDialog;

    /**
     * 电子签章
     */
    public class ESignClick implements View.OnClickListener {
        private String agreeId;
        private int position;

        public ESignClick(String agreeId, int position) {
            this.agreeId = agreeId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A missing or non-Integer tag ends the click; the tag is then parsed through its
            // string form and must equal the stored position.
            if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                return;
            }
            int viewTag = Integer.parseInt(v.getTag() + "");
            if (!(position == viewTag)) {
                return;
            }
            // A dialog that is already showing is reused rather than stacked, so repeated taps
            // during a request do not open more dialogs.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(cx, "", "正在进入，请稍后");
            }
            // The server first checks that e-signing can start for this agreement; on success the
            // e-sign page opens with the agreement id appended to ESIGNACTION.
            MyRequestDispatch.excute(new AgreeServerApi().isOpenEsign(agreeId), new TradeSubscriber() {
                @Override
                public void call(Object o) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    TradeX5WebView4BuisActivity.enterX5Page(cx, NetApiConfig.ESIGNACTION + agreeId);
                }

                @Override
                public void fail(FailResponse error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    // The server's three-line-break marker becomes a newline, because the alert
                    // shows plain text; the only button just closes it.
                    String msg = error.getFailMsg().replace("<br><br><br>", "\n");
                    new TradeMyAlterDialog.Builder(cx)
                            .setButtonOne("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setMessage(msg)
                            .setTitle("   无法发起电子签章")
                            .setTitleImageId(R.drawable.t_warn)
                            .setWidth(ScreenUtil.getWidth(cx))
                            .builder()
                            .show();
                }
            });
        }
    }

    /**
     * Opens the gas-source delivery H5 page by appending the agreement id to QYJFACTION, with no
     * server check first.
     */
    public class QYJFClick implements View.OnClickListener {
        private String agreeId;

        public QYJFClick(String agreeId) {
            this.agreeId = agreeId;
        }

        @Override
        public void onClick(View v) {
            TradeX5WebView4BuisActivity.enterX5Page(cx, NetApiConfig.QYJFACTION + agreeId);
        }
    }

    /**
     * Thin wrapper so confirmation dialogs go through DialogUtils with this adapter's Activity.
     */
    private void showQueryDialog(String title, String content, AlertDialogFragment.AlertDialogOnClickListener onClickListener) {
        DialogUtils.showAlertDialog(cx, title, content, onClickListener);
    }

    private void enterH5View(String agredId) {
        // The same detail URL is used for both sides and only fromType changes: "purchase" for
        // buyers and "sale" for sellers.
        String url = isbuyer ? (NetApiConfig.XIEYIDETAILURL + agredId + "&fromType=purchase")
                : (NetApiConfig.XIEYIDETAILURL + agredId
                + "&fromType=sale");
        TradeX5WebView4BuisActivity.enterX5Page(cx, url);
    }

    /**
     * Chooses the native detail screen by agreement type and passes agreement id and side in one
     * bundle. Types "02" and "14" go to pre-sign, "03" to bid, "04" to flash sale and "05" to
     * matching; "10" goes to XieyiDetailActivity with plain extras, and any other type opens H5.
     */
    private void enterZSActivity(XieyiEntity xieyi) {
        Bundle bundle = new Bundle();
        bundle.putString("agreeId", xieyi.getAgreeId());
        bundle.putBoolean("isbuyer", isbuyer);
        if(StringUtil.isQualsStr("02", xieyi.getAgreeType()) || StringUtil.isQualsStr("14", xieyi.getAgreeType())) { //预签订单
            Intent intent = new Intent(cx, PreZhoushanAgreeDetailActivity.class);
            intent.putExtras(bundle);
            cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
        } else if(StringUtil.isQualsStr("03", xieyi.getAgreeType())) {
            Intent intent = new Intent(cx, BidZhoushanAgreeDetailActivity.class);
            intent.putExtras(bundle);
            cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
        } else if(StringUtil.isQualsStr("04", xieyi.getAgreeType())) {
            Intent intent = new Intent(cx, MiaoshaZhoushanAgreeDetailActivity.class);
            intent.putExtras(bundle);
            cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
        } else if(StringUtil.isQualsStr("05", xieyi.getAgreeType())) {
            Intent intent = new Intent(cx, DuibiaoZhoushanAgreeDetailActivity.class);
            intent.putExtras(bundle);
            cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
        } else if(StringUtil.isQualsStr("10", xieyi.getAgreeType())) {
            Intent intent = new Intent(cx, XieyiDetailActivity.class);
            intent.putExtra("agreeId", xieyi.getAgreeId());
            intent.putExtra("isbuyer", isbuyer);
            cx.startActivityForResult(intent, TradeConstance.request_xieyidetail_code);
        } else {
            enterH5View(xieyi.getAgreeId());
        }
    }

    /**
     * Builds the PNG H5 URL from type, source, status and side. Pre-sign ("02", "10") and bid
     * ("03") pages are used, and any combination not matched leaves the URL empty, so nothing
     * opens.
     */
    private void pngDetail(XieyiEntity xieyi) {
        String url = "";
        if (isbuyer) { //买家
            if(StringUtil.isQualsStr(xieyi.getAgreeType(), "02") || StringUtil.isQualsStr(xieyi.getAgreeType(), "10")) { //预签
                url = NetApiConfig.H5_PNG_PRE_AGREE_DETAIL_PAGE + xieyi.getAgreeId() + "&fromType=purchase";
            } else if(StringUtil.isQualsStr(xieyi.getAgreeType(), "03")) {
                url = NetApiConfig.H5_PNG_BID_AGREE_DETAIL_PAGE + xieyi.getAgreeId() + "&fromType=purchase";
            } else if(StringUtil.isQualsStr(xieyi.getAgreeType(), "08") && StringUtil.isQualsStr(xieyi.getAgreeSource(), "03")) {
                url = NetApiConfig.H5_PNG_PRE_AGREE_DETAIL_PAGE + xieyi.getAgreeId() + "&fromType=purchase";
            }
        } else {
            if(StringUtil.isQualsStr(xieyi.getAgreeType(), "02") || StringUtil.isQualsStr(xieyi.getAgreeType(), "10")) { //预签
                url = NetApiConfig.H5_PNG_PRE_AGREE_DETAIL_PAGE + xieyi.getAgreeId() + "&fromType=sale";
            } else if(StringUtil.isQualsStr(xieyi.getAgreeType(), "03")) {
                url = NetApiConfig.H5_PNG_BID_AGREE_DETAIL_PAGE + xieyi.getAgreeId() + "&fromType=sale";
            } else if(StringUtil.isQualsStr(xieyi.getAgreeType(), "08") && StringUtil.isQualsStr(xieyi.getAgreeSource(), "03")) {
                // For a type "08", source "03" agreement on the selling side, status "01" opens
                // the sale view and every other status opens the purchase view.
                if(StringUtil.isQualsStr(xieyi.getAgreeStatus(), "01")) {
                    url = NetApiConfig.H5_PNG_PRE_AGREE_DETAIL_PAGE + xieyi.getAgreeId() + "&fromType=sale";
                } else {
                    url = NetApiConfig.H5_PNG_PRE_AGREE_DETAIL_PAGE + xieyi.getAgreeId() + "&fromType=purchase";
                }
            }
        }

        if(!TextUtils.isEmpty(url)) {
            TradeX5WebView4BuisActivity.enterX5Page(cx, url);
        }
    }

    /**
     * Holds the row's views, looked up once per inflation; onBindViewHolder overwrites all of
     * them, since holders are recycled.
     */
    public class MyXieyiViewHolder extends RecyclerView.ViewHolder {
        TextView conpanytv;
        TextView resourceView;
        TextView countView;
        TextView info1View;
        TextView info2View;
        TextView agreeNoView;
        BorderTextView peisongtv;
        TradeLabelView status;
        LinearLayout layout;
        TextView agreeTypeView; //订单类型
        TextView agreeSourceView; //订单来源
        ImageView eSignView; //电子签章
        TextView factoryBuyerView; //买家
        LinearLayout actionLayout; //按钮
        LinearLayout deliveryDetailListView; //查看交付点
        TextView reqNoView; //招采编号

        public MyXieyiViewHolder(View itemView) {
            super(itemView);
            conpanytv = (TextView) itemView.findViewById(R.id.t_adapter_order_item_company_address_view);
            resourceView = (TextView) itemView.findViewById(R.id.t_adapter_order_item_source_name_view);
            countView = (TextView) itemView.findViewById(R.id.t_adapter_order_item_number_view);
            info1View = (TextView) itemView.findViewById(R.id.t_adapter_order_item_info_1_view);
            info2View = (TextView) itemView.findViewById(R.id.t_adapter_order_item_info_2_view);
            agreeNoView = (TextView) itemView.findViewById(R.id.t_adapter_order_item_number_id_view);
            peisongtv = (BorderTextView) itemView.findViewById(R.id.t_adapter_order_item_is_peisong_view);
            status = (TradeLabelView) itemView.findViewById(R.id.trade_lable_view);
            layout = (LinearLayout) itemView.findViewById(R.id.xieyi_list_item_layout);
            agreeTypeView = (TextView) itemView.findViewById(R.id.t_adapter_order_item_source_type_view);
            agreeSourceView = (TextView) itemView.findViewById(R.id.t_adapter_order_item_source_view);
            eSignView = (ImageView) itemView.findViewById(R.id.t_adapter_order_item_e_sign_view);
            factoryBuyerView = (TextView) itemView.findViewById(R.id.t_adapter_order_item_factory_buyer_view);
            actionLayout = (LinearLayout) itemView.findViewById(R.id.t_adapter_agree_action_layout);
            deliveryDetailListView = (LinearLayout) itemView.findViewById(R.id.t_adapter_order_item_delivery_list_view);
            reqNoView = (TextView) itemView.findViewById(R.id.t_adapter_order_item_req_no_view);
        }
    }

    /**
     * Gives the gas-source button white text on a filled rounded blue background, while
     * getActionBtn uses primary-coloured text in a blue border; both use 13dp text.
     */
    private TextView getQYJFActionBtn(String title) {
        TextView actionBtn = new TextView(cx);
        actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        actionBtn.setTextColor(cx.getResources().getColor(R.color.white));
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.setBackgroundResource(R.drawable.blue_bg_yuanjiao);
        int padding4X = ScreenUtils.dip2px(cx, 6);
        // Padding is 6dp left and right and 2dp top and bottom, converted to pixels for the
        // current screen.
        actionBtn.setPadding(ScreenUtils.dip2px(cx, 6), ScreenUtils.dip2px(cx, 2),
                ScreenUtils.dip2px(cx, 6), ScreenUtils.dip2px(cx, 2));
        actionBtn.setText(title);
        return actionBtn;
    }

    private TextView getActionBtn(String title) {
        TextView actionBtn = new TextView(cx);
        actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        actionBtn.setTextColor(cx.getResources().getColor(R.color.colorPrimary));
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.setBackgroundResource(R.drawable.blue_border);
        int padding4X = ScreenUtils.dip2px(cx, 6);
        actionBtn.setPadding(ScreenUtils.dip2px(cx, 6), ScreenUtils.dip2px(cx, 2),
                ScreenUtils.dip2px(cx, 6), ScreenUtils.dip2px(cx, 2));
        actionBtn.setText(title);
        return actionBtn;
    }

    /**
     * Formats a quantity with at most two decimals, HALF_UP rounding and no grouping, in the
     * default locale. For example, 1.125 gives "1.13", 3.0 gives "3" and 1234.5 gives "1234.5".
     */
    private String modifyData4Num(double num) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        nf.setGroupingUsed (false);
        return nf.format(num);
    }
}
