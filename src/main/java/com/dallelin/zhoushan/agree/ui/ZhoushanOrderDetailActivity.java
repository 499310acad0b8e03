/*
 * Shows one sub-order of an agreement order, fetched by id, and lets the counterparty confirm or
 * reject it. getDataFormBundler reads orderId and isBuyer from the extras that getBundler builds,
 * and init binds the views and starts getData. The success callback of getData fills the header,
 * goods list, delivery and settlement rows, the delivery-standard block and the
 * contract-monitoring block. refushPageTitle decides whether the confirm and reject buttons appear
 * and wires them through refushActionView to agreeAction or refushAction. Those two ask for
 * confirmation, call a pre-order or a status-update endpoint, then post
 * "agree_order_action_success" and close the page. The class is registered on EventBus between
 * onCreate and onDestroy, so login events can reload or close it.
 */
package com.dallelin.zhoushan.agree.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.iot.R;
import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.order.ContractMonitoringBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;
import com.dallelin.zhoushan.agree.entity.AccountNo;
import com.dallelin.zhoushan.agree.entity.DeliveryDescBean;
import com.dallelin.zhoushan.agree.entity.DeliverySettleMode;
import com.dallelin.zhoushan.agree.entity.EntrustOrder;
import com.dallelin.zhoushan.agree.entity.EntrustOrderBean;
import com.dallelin.zhoushan.agree.ui.adapter.AgreeOrderDetailAdapter;
import com.dallelin.zhoushan.component.popwindow.NoticeMsgView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：协议订单详情类
 */
public class ZhoushanOrderDetailActivity extends MyAbsBaseActivity {

    private TextView statusView;
    private TextView creatTimeView;
    private TextView orderNoView;
    private TextView companyView;
    private RecyclerView recyclerView;

    private InfoView deliveryView;
    private InfoView payMethodView;
    private InfoView payView;
    private InfoView voteTypeView;

    /**
     * Hidden unless the delivery mode is "02" and the response carries a delivery description; see
     * getData.
     */
    private View deliveryLayoutView;//管道气运输 布局
    private InfoView stddelayView;  // 压车标准，
    private InfoView delaypriceView;  // 压车处理
    private InfoView stdRangeView;  // 气差标准,
    private InfoView stdgapView;  // 气差处理

    private View actionLayoutView;
    private View refushView;
    private View agreeView;

    private LinearLayout contractView;
    private TextView contractType;
    private TextView contractNo;
    private TextView contractNum;// 关联合同数量
    private TextView contractRadio;// 关联合同占比

    private AgreeOrderDetailAdapter agreeOrderDetailAdapter;

    /**
     * Read from the extras and sent as the id for the detail request and for the non-pre status
     * updates; it stays null when no extras arrive.
     */
    private String orderId;

    /**
     * Defaults to false when absent. It chooses which party name the header shows, whether the
     * warning appears, which button rules apply, the dialog wording and whether a success page
     * opens.
     */
    private boolean isBuyer;
    /**
     * Set from the response order number and passed on to the success page after a buyer confirms.
     */
    private String orderNo;

    /**
     * Related split-unload sub-order numbers from the response. The dialogs trim a trailing "、"
     * from it and write the trimmed value back to this field, so the trim persists across later
     * dialogs.
     */
    private String joinOrder;

    protected LinearLayout warnLayout;
    private TextView warnView;

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("子订单详情");
        return tbfn;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_zhoushan_agree_order_detail_layout;
    }

    @Override
    public void getDataFormBundler() {
        // With no extras both fields keep their defaults, so the request is made with a null id.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            orderId = b.getString("orderId");
            isBuyer = b.getBoolean("isBuyer");
        }
    }

    /**
     * Builds the extras under the same keys that getDataFormBundler reads, so callers should start
     * this activity with this bundle.
     */
    public static Bundle getBundler(String orderId, boolean isBuyer) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putBoolean("isBuyer", isBuyer);
        return b;
    }

    @Override
    public void init() {
        // The shared title include also has a create-order button, which has no use on a detail
        // page.
        findViewById(R.id.order_detail_title_view).findViewById(R.id.order_title_creat_order_btn)
                .setVisibility(View.GONE);
        warnLayout = findViewById(R.id.t_activity_orderdetail_warn);
        warnView = (TextView) findViewById(R.id.tv_warn);
        statusView = ((TextView) findViewById(R.id.order_detail_title_view).findViewById(R.id.order_title_status_view));
        creatTimeView = ((TextView) findViewById(R.id.order_detail_title_view).findViewById(R.id.order_title_create_time_view));
        orderNoView = ((TextView) findViewById(R.id.order_detail_title_view).findViewById(R.id.order_title_orderNo_view));
        companyView = ((TextView) findViewById(R.id.order_detail_title_view).findViewById(R.id.order_title_company_view));
        recyclerView = (RecyclerView) findViewById(R.id.order_detail_goods_list);

        deliveryView = (InfoView) findViewById(R.id.order_detail_goods_delivery_view);
        payMethodView = (InfoView) findViewById(R.id.detail_goods_payMethod_view);
        payView = (InfoView) findViewById(R.id.order_detail_goods_pay_view);
        voteTypeView = (InfoView) findViewById(R.id.order_detail_goods_voteType2_view);

        deliveryLayoutView = findViewById(R.id.order_detail_delivery_layout);
        stddelayView = (InfoView) findViewById(R.id.order_detail_delivery_stddelay_view);
        delaypriceView = (InfoView) findViewById(R.id.order_detail_delivery_delayprice_view);
        stdRangeView = (InfoView) findViewById(R.id.order_detail_delivery_stdRange_view);
        stdgapView = (InfoView) findViewById(R.id.order_detail_delivery_stdgap_view);

        actionLayoutView = findViewById(R.id.order_detail_action_layout);
        refushView = findViewById(R.id.order_detail_btn_refuse_btn);
        agreeView = findViewById(R.id.order_detail_agree_btn);

        contractView = findViewById(R.id.t_zhoushan_agree_detail_require_contract_view);
        contractType = findViewById(R.id.t_zhoushan_agree_detail_require_contract_type);
        contractNo = findViewById(R.id.t_zhoushan_agree_detail_require_contract_no);
        contractNum = findViewById(R.id.t_zhoushan_agree_detail_require_contract_num);
        contractRadio = findViewById(R.id.t_zhoushan_agree_detail_require_contract_radio);

        // Each row starts with a label and empty detail text; refushDeliverySettleView and
        // refushDelivery fill in the details after the response arrives.
        deliveryView.init("交货方式：", "");
        payMethodView.init("付款方式：", "");
        payView.init("支付方式：", "");
        voteTypeView.init("结算票制：", "");

        stddelayView.init("压车标准：", "");
        delaypriceView.init("压车处理：", "");
        stdRangeView.init("气差标准：", "");
        stdgapView.init("气差处理：", "");

        agreeOrderDetailAdapter = new AgreeOrderDetailAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(agreeOrderDetailAdapter);
        // The request below uses orderId, so it relies on the extras having been read before init
        // runs.
        toShowLoading();
        getData();
    }

    public void getData() {

        // Asynchronous request; every view update happens inside the subscriber callbacks.
        MyRequestDispatch.excute(new AgreeServerApi().getAgreeOrderDetail(orderId),
                new TradeSubscriber<EntrustOrder>() {

                    @Override
                    public void call(EntrustOrder bean) {
                        if (bean != null && bean.getEntrustOrder() != null) {
                            EntrustOrderBean entrustOrder = bean.getEntrustOrder();
                            // Agree type "14" is rewritten to "02" on the bean before anything
                            // reads it, so the adapter, the settlement rows and all button rules
                            // handle it exactly like "02".
                            if (StringUtil.isQualsStr("14", entrustOrder.getAgreeType())) {
                                entrustOrder.setAgreeType("02");
                            }
                            // Stored for later use by startSuccessActivity, which runs after a
                            // confirm succeeds.
                            orderNo = entrustOrder.getOrderNum();
                            joinOrder = bean.getJoinOrder();
                            refreshWarnView(entrustOrder);
                            refushPageTitle(entrustOrder);
                            // The adapter receives the goods list along with the agree type,
                            // delivery mode and purchase type, which it uses to lay out the rows.
                            agreeOrderDetailAdapter.setData(entrustOrder.getOrderGoodsList(), entrustOrder.getAgreeType(),
                                    entrustOrder.getDeliveryMode(), entrustOrder.getPurchaseType());
                            refushDeliverySettleView(entrustOrder.getAgreeType(),
                                    entrustOrder.getDeliverySettleMode(), entrustOrder.getCollAccountNo());
                            // Example: delivery mode "02" with a non-null description shows the
                            // block and fills it. Mode "01", or "02" without a description, hides
                            // it.
                            if (StringUtil.isQualsStr("02", entrustOrder.getDeliveryMode())
                                    && entrustOrder.getDeliveryDesc() != null) {
                                deliveryLayoutView.setVisibility(View.VISIBLE);
                                refushDelivery(entrustOrder.getDeliveryDesc());
                            } else {
                                deliveryLayoutView.setVisibility(View.GONE);
                            }
                            // Reached only when the order is present; the empty-data branch shows
                            // only a toast.
                            toShowData();
                        } else {
                            Toast.makeText(ZhoushanOrderDetailActivity.this, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                        //合同监控处理
                        if (bean != null && StringUtil.isQualsStr(bean.getEnableContractMonitoring(), "1") && bean.getArelatedContractMonitoring() != null) {
                            // This test runs whether or not entrustOrder was present, so a
                            // response with no order can still show the contract block. It needs
                            // the enable flag to equal "1" and monitoring data to be present.
                            refushContractView(bean.getArelatedContractMonitoring());
                            contractView.setVisibility(View.VISIBLE);
                        } else {
                            contractView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(FailResponse r) {
                        // Only a toast is shown; the views keep whatever they showed before.
                        Toast.makeText(ZhoushanOrderDetailActivity.this, r.getFailMsg(), Toast.LENGTH_SHORT).show();

                    }

                });

    }

    /**
     * A warning is shown only to the buyer and only when the tips text is non-empty; in every
     * other case the layout is hidden.
     */
    private void refreshWarnView(EntrustOrderBean entrustOrder) {
        if (isBuyer) {
            if (TextUtils.isEmpty(entrustOrder.getWarnTips())) {
                warnLayout.setVisibility(View.GONE);
            } else {
                warnLayout.setVisibility(View.VISIBLE);
                warnView.setText(entrustOrder.getWarnTips());
            }
        } else {
            warnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header, then decides whether the action layout is shown and which path it uses:
     * isPre true means the pre-order endpoints, false means the status-update endpoint.
     */
    private void refushPageTitle(EntrustOrderBean order) {
        statusView.setText(getStatusStr(order.getStatus()));
        creatTimeView.setText("创建时间：" + order.getCreateTime());
        orderNoView.setText("No." + order.getOrderNum());
        // The header names the other party, so a buyer sees the seller's firm and a seller sees
        // the buyer's firm.
        companyView.setText(isBuyer ? "卖家：" + order.getSellerFirmName() : "买家：" + order.getBuyerFirmName());
        //确认和拒绝的按钮设置
        String agreeSource = AgreeBusUtils.matchOldAgreeSource(order.getOrderSource(), order.getOrderType(), order.getOrderFrom(), order.getStatus(), order.getClsCode());
        // The buyer's first rule needs a square price on the first goods item, agree type "05",
        // status "01" and a mall source, and it uses the non-pre path. The second rule needs agree
        // type "02" or "03", a source that isFactoryFromGuanjia accepts, status "01" and an order
        // from another company, and it uses the pre path. If a rule matches but the permission
        // check fails, visibility is left as it was.
        if (isBuyer) {
            //买家待确认从商城下的订单
            if (order.getOrderGoodsList() != null && order.getOrderGoodsList().size() > 0 &&
                    isBuyer && StringUtil.isNotEmpty(order.getOrderGoodsList().get(0).getSquarePrice()) &&
                    StringUtil.isQualsStr("05", order.getAgreeType())
                    && StringUtil.isQualsStr("01", order.getStatus())
                    && AgreeBusUtils.isFactoryFromMall(agreeSource)) {
                if (UserManger.getInstance().isCanAction("C00004")) {
                    actionLayoutView.setVisibility(View.VISIBLE);
                    refushActionView(false, order);
                }
            } else if (order.getOrderGoodsList() != null && order.getOrderGoodsList().size() > 0 &&
                    isBuyer && (StringUtil.isQualsStr("02", order.getAgreeType()) ||
                    StringUtil.isQualsStr("03", order.getAgreeType()))
                    //买家待确认从通用管家下的订单
                    && AgreeBusUtils.isFactoryFromGuanjia(agreeSource)
                    && StringUtil.isQualsStr("01", order.getStatus())
                    && isCanActionForPre(order)) {
                if (UserManger.getInstance().isCanAction("C00004")) {
                    actionLayoutView.setVisibility(View.VISIBLE);
                    refushActionView(true, order);
                }
            } else {
                actionLayoutView.setVisibility(View.GONE);
            }
        } else {//卖家待确认从管家订单
            // The seller gets buttons only for order source "01", status "01", agree type "02" or
            // "03" and an order that another company created. It also needs either of two
            // permission codes, and it always uses the pre path.
            if (StringUtil.isQualsStr(order.getOrderSource(), "01") && (StringUtil.isQualsStr(order.getStatus(), "01")
                    && (StringUtil.isQualsStr("02", order.getAgreeType()) || StringUtil.isQualsStr("03", order.getAgreeType())))
                    && isCanActionForPre(order)) {
                if (UserManger.getInstance().isCanAction("C00060") || UserManger.getInstance().isCanAction("C00030")) {
                    actionLayoutView.setVisibility(View.VISIBLE);
                    refushActionView(true, order);
                }
            } else {
                actionLayoutView.setVisibility(View.GONE);
            }
        }
        //中介业务特殊处理
        if (StringUtil.isQualsStr(order.getOrderSource(), "09")
                && StringUtil.isQualsStr("02", order.getAgreeType())
                && StringUtil.isQualsStr(order.getStatus(), "01")
                && isCanActionForPre(order)) {
            // This check runs after the rules above and overrides them for source "09", agree type
            // "02" and status "01" orders from another company. No permission code is checked
            // here.
            if (isBuyer) {
                //对于中介单只判断是否是买家公司
                if (!StringUtil.isQualsStr(order.getbCustomerParentId(), order.getIntermediary())) {
                    actionLayoutView.setVisibility(View.VISIBLE);
                    refushActionView(true, order);
                } else {
                    actionLayoutView.setVisibility(View.GONE);
                }
            } else {
                // Example: a square price of "0" converts to 0, so the seller sees the buttons if
                // they are not the intermediary; "12" converts to 12 and hides them.
                if (!StringUtil.isQualsStr(order.getsCustomerParentId(), order.getIntermediary())
                        && StringUtil.toInt(order.getSquarePrice()) <= 0) {
                    actionLayoutView.setVisibility(View.VISIBLE);
                    refushActionView(true, order);
                } else {
                    actionLayoutView.setVisibility(View.GONE);
                }
            }
        }
    }

    //不是本公司的订单才具有权限
    private boolean isCanActionForPre(EntrustOrderBean order) {
        // True only when none of four checks match. The checks compare the creator and the
        // creator's parent id against both customer ids from getCustomerId(false) and
        // getCustomerId(true). A single match means this company created the order, and then no
        // actions are offered.
        return
                !(StringUtil.isQualsStr(order.getCreator(), UserManger.getInstance().getCustomerId(false))
                        || StringUtil.isQualsStr(order.getCreator(), UserManger.getInstance().getCustomerId(true))
                        || StringUtil.isQualsStr(order.getCreatorParentId(), UserManger.getInstance().getCustomerId(true))
                        || StringUtil.isQualsStr(order.getCreatorParentId(), UserManger.getInstance().getCustomerId(false)));

    }

    /**
     * Writes the delivery, payment-method and billing texts without checking for null. The payment
     * row and its divider line are shown only when the payment text is non-empty.
     */
    private void refushDeliverySettleView(String type, DeliverySettleMode deliverySettleMode,final AccountNo accountNo) {
        deliveryView.getDetailView().setText(deliverySettleMode.getDeliveryModeText());
        payMethodView.getDetailView().setText(deliverySettleMode.getPayMethodText());
        voteTypeView.getDetailView().setText(deliverySettleMode.getVoteTypeText());
        if (StringUtil.isNotEmpty(deliverySettleMode.getPaymentMethodText())) {
            payView.setVisibility(View.VISIBLE);
            findViewById(R.id.order_detail_goods_pay_line_view).setVisibility(View.VISIBLE);

            //支付方式为02且有收款公司的信息，则需要增加查看卖家账号字样，点击后出现公司信息
            if(StringUtil.isQualsStr("02", deliverySettleMode.getPaymentMethod()) && accountNo!=null){
                // The link label is added after seven spaces. The blue span runs from where the
                // label first appears to the end of the text; for a payment text of length 4 it
                // covers characters 11 to 17.
                String showText = deliverySettleMode.getPaymentMethodText()+"       查看卖家账号";
                SpannableString spannable = new SpannableString(showText);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#439DF9")),
                        showText.indexOf("查看卖家账号"),
                        showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                payView.getDetailView().setText(spannable);

                // The whole row becomes clickable. Each line is added only when its field is
                // non-empty, and the bank name and account lines are each preceded by a newline.
                payView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringBuffer msg = new StringBuffer("");
                        if(StringUtil.isNotEmpty(accountNo.getCompanyName())){
                            msg.append("收款公司名称：" + accountNo.getCompanyName());
                        }
                        if (StringUtil.isNotEmpty(accountNo.getBankName())){
                            msg.append("\n");
                            msg.append("开户行名称：" + accountNo.getBankName());
                        }
                        if (StringUtil.isNotEmpty(accountNo.getBankAccount())){
                            msg.append("\n");
                            msg.append("开户行账户：" + accountNo.getBankAccount());
                        }
                        NoticeMsgView noticeMsgView = new NoticeMsgView(ZhoushanOrderDetailActivity.this);
                        noticeMsgView.setData("卖家账号信息",msg.toString());
                        // The close view inside the notice cancels this dialog; no other dismiss
                        // handler is set here.
                        final Dialog dialog = DialogUtils.getMsgDialog(ZhoushanOrderDetailActivity.this,noticeMsgView);
                        noticeMsgView.getCloseView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();


                    }
                });
            }else{
                // Shown as plain text when the payment method is not "02" or there is no receiving
                // account; this branch sets no click listener.
                payView.getDetailView().setText(deliverySettleMode.getPaymentMethodText());
            }

        } else {
            payView.setVisibility(View.GONE);
            findViewById(R.id.order_detail_goods_pay_line_view).setVisibility(View.GONE);
        }
    }


    /**
     * Each field is written only when non-empty, so an empty field keeps the blank detail set in
     * init. The delay price gets a per-hour yuan unit after it.
     */
    public void refushDelivery(DeliveryDescBean deliveryDesc) {
        if (StringUtil.isNotEmpty(deliveryDesc.getStdDelayText())) {
            stddelayView.getDetailView().setText(deliveryDesc.getStdDelayText());
        }
        if (StringUtil.isNotEmpty(deliveryDesc.getDelayPrice())) {
            delaypriceView.getDetailView().setText(deliveryDesc.getDelayPrice() + "元/小时");
        }
        if (StringUtil.isNotEmpty(deliveryDesc.getStdRangeText())) {
            stdRangeView.getDetailView().setText(deliveryDesc.getStdRangeText());
        }
        if (StringUtil.isNotEmpty(deliveryDesc.getStdGapText())) {
            stdgapView.getDetailView().setText(deliveryDesc.getStdGapText());
        }
    }

    /**
     * Sets the listeners again on every call, so the last call made by refushPageTitle decides
     * which isPre value both buttons use.
     */
    public void refushActionView(final boolean isPre, final EntrustOrderBean order) {
        refushView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ViewUtils.isCanClick returns true, which guards
                // against repeated taps.
                if (ViewUtils.isCanClick()) {
                    refushAction(isPre, order);
                }
            }
        });
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtils.isCanClick()) {
                    agreeAction(isPre, order);
                }
            }
        });
    }

    /**
     * @param isPre order未预下单，false是已下单
     */
    private void agreeAction(boolean isPre, EntrustOrderBean order) {
        StringBuffer sb = new StringBuffer("");
        if (isBuyer) {
            // Reads the settlement mode without a null check. Payment method "01" uses the pay
            // message from resources; any other value gets the generic question.
            String payMethod = order.getDeliverySettleMode().getPaymentMethod();
            if(StringUtil.isQualsStr("01",payMethod)){
                sb.append(getResources().getString(R.string.pay_sub_order_msg));
            }else{
                sb.append("是否确认该子订单？");
            }


        } else {
            //管家订单不一定走分卸订单
            if (StringUtil.isQualsStr(order.getIfUnloading(), "01")) {
                // Used only for seller split-unload orders ("01"); the related sub-orders listed
                // in the message are confirmed along with this one.
                sb.append("该子订单为分卸子订单，确认【确定】后将对关联分卸子订单【");
                if (StringUtil.isNotEmpty(joinOrder) && joinOrder.endsWith("、")) {
                    // Example: "A1、B2、" has its last separator at index 5 and becomes "A1、B2". A
                    // lone "、" has index 0 and is left as it is.
                    int index = joinOrder.lastIndexOf("、");
                    if (index > 0) {
                        joinOrder = joinOrder.substring(0, index);
                    }
                }
                sb.append(joinOrder);
                sb.append("】同步确认，是否继续确认【确定】？");
            } else {
                sb.append("是否确认该子订单？");
            }
        }


        // Only the positive button acts; the negative button just closes the dialog.
        DialogUtils.showAlertDialog(this, "确认子订单", sb.toString(), new AlertDialogFragment.AlertDialogOnClickListener() {
            @Override
            public void onPositiveClick() {
                showLoadingDialogNSecLong("正在操作中，请稍后");
                agreeOrderConfirm(isPre, order);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * 确认子订单的操作
     */
    private void agreeOrderConfirm(boolean isPre, EntrustOrderBean order) {
        // Shows the loading dialog again; the callbacks close it with closeDialog(0) on both
        // success and failure.
        showLoadingDialogNSecLong("正在操作中，请稍后");

        if (isPre) {
            // The pre path sends the order number and the cifcost of the first goods item, so it
            // reads index 0 of the goods list.
            MyRequestDispatch.excute(new AgreeServerApi().confirmOrderStatus4Pre(order.getOrderNum(),
                    order.getOrderGoodsList().get(0).getCifcost()), new TradeSubscriber<Object>() {
                @Override
                public void call(Object result) {
                    ZhoushanOrderDetailActivity.this.closeDialog(0);
                    Toast.makeText(ZhoushanOrderDetailActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                    startSuccessActivity();
                    EventBus.getDefault().post(new MessageEvent("agree_order_action_success"));
                    ZhoushanOrderDetailActivity.this.finish();
                }

                @Override
                public void fail(FailResponse response) {
                    ZhoushanOrderDetailActivity.this.closeDialog(0);
                    Toast.makeText(ZhoushanOrderDetailActivity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Status "1" with "10" marks a confirm; refushAction sends "2" for a reject. This call
            // subscribes directly to the returned object instead of going through
            // MyRequestDispatch.
            new AgreeServerApi().updataOrderStatus(orderId, "1", "10").subscribe(new TradeSubscriber<Object>() {
                @Override
                public void call(Object result) {
                    ZhoushanOrderDetailActivity.this.closeDialog(0);
                    Toast.makeText(ZhoushanOrderDetailActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                    // The success page opens before finish, while this activity is still valid as
                    // the starting context; the event lets other listeners refresh.
                    startSuccessActivity();
                    EventBus.getDefault().post(new MessageEvent("agree_order_action_success"));
                    ZhoushanOrderDetailActivity.this.finish();
                }

                @Override
                public void fail(FailResponse response) {
                    ZhoushanOrderDetailActivity.this.closeDialog(0);
                    Toast.makeText(ZhoushanOrderDetailActivity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Only a seller on a split-unload order ("01") sees the related sub-orders in the message. The
     * trailing "、" is trimmed the same way as in agreeAction, and the result is written back to
     * joinOrder.
     */
    private void refushAction(final boolean isPre, final EntrustOrderBean order) {
        StringBuffer sb = new StringBuffer("");
        if (!isBuyer && StringUtil.isQualsStr(order.getIfUnloading(), "01")) {
            sb.append("该子订单为分卸子订单，确认【拒绝】后将对关联分卸子订单【");
            if (StringUtil.isNotEmpty(joinOrder) && joinOrder.endsWith("、")) {
                int index = joinOrder.lastIndexOf("、");
                if (index > 0) {
                    joinOrder = joinOrder.substring(0, index);
                }
            }
            sb.append(joinOrder);
            sb.append("】同步确认，是否继续确认【拒绝】？");
        } else {
            sb.append("是否拒绝该子订单？");
        }
        DialogUtils.showAlertDialog(this, "拒绝子订单", sb.toString(), new AlertDialogFragment.AlertDialogOnClickListener() {
            @Override
            public void onPositiveClick() {
                showLoadingDialogNSecLong("正在操作中，请稍后");
                // Pre orders are cancelled by order number; other orders are updated by orderId
                // with status "2". Neither path opens the success page.
                if (isPre) {
                    MyRequestDispatch.excute(new AgreeServerApi().cancelOrderStatus4Pre(order.getOrderNum()), new TradeSubscriber<Object>() {
                        @Override
                        public void call(Object result) {
                            ZhoushanOrderDetailActivity.this.closeDialog(0);
                            Toast.makeText(ZhoushanOrderDetailActivity.this, "拒绝成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new MessageEvent("agree_order_action_success"));
                            finish();
                        }

                        @Override
                        public void fail(FailResponse response) {
                            ZhoushanOrderDetailActivity.this.closeDialog(0);
                            Toast.makeText(ZhoushanOrderDetailActivity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    MyRequestDispatch.excute(new AgreeServerApi().updataOrderStatus(orderId, "2", "10"),
                            new TradeSubscriber<Object>() {
                                @Override
                                public void call(Object result) {
                                    ZhoushanOrderDetailActivity.this.closeDialog(0);
                                    Toast.makeText(ZhoushanOrderDetailActivity.this, "拒绝成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new MessageEvent("agree_order_action_success"));
                                    finish();
                                }

                                @Override
                                public void fail(FailResponse response) {
                                    ZhoushanOrderDetailActivity.this.closeDialog(0);
                                    Toast.makeText(ZhoushanOrderDetailActivity.this, response.getFailMsg(), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }


    /**
     * 跳转到确认成功的页面
     */
    private void startSuccessActivity() {
        // Only buyers get a success page; for a seller the confirm callback just finishes.
        if (isBuyer) {
            ZhoushanSubOrderAgreeSuccessActivity.startActivity(this, "确认子订单", true, orderNo,
                    orderId, isBuyer);
        }
    }


    /**
     * Type "01" shows the annual-contract label and any other type shows blank. The quantity is
     * given two decimals plus a tonne unit and the ratio gets a percent sign; empty values show as
     * blank. The null branch clears all four fields.
     */
    private void refushContractView(ContractMonitoringBean arelatedContractMonitoring) {
        if (arelatedContractMonitoring != null) {
            contractType.setText(StringUtil.isQualsStr(arelatedContractMonitoring.getContractMonitoringType(),
                    "01") ? "年度合同" : "");
            contractNo.setText(StringUtil.isNotEmpty(arelatedContractMonitoring.getContractMonitoringNo())
                    ? arelatedContractMonitoring.getContractMonitoringNo() : "");
            contractNum.setText(StringUtil.isNotEmpty(arelatedContractMonitoring.getIncludeContractNum())
                    ? toDoubleDigit(arelatedContractMonitoring.getIncludeContractNum())
                    + "吨" : "");
            contractRadio.setText(StringUtil.isNotEmpty(arelatedContractMonitoring.getIncludeContractRatio())
                    ? arelatedContractMonitoring.getIncludeContractRatio() + "%" : "");

        } else {

            contractType.setText("");
            contractNo.setText("");
            contractNum.setText("");// 关联合同数量
            contractRadio.setText("");// 关联合同占比
        }
    }

    /**
     * Example: "12.5" becomes "12.50" and "3" becomes "3.00". String.format uses the default
     * locale, so the decimal separator follows the device.
     */
    private String toDoubleDigit(String data) {
        double item = StringUtil.toDouble(data);
        return String.format("%.2f", item);
    }


    //01:待确认、02:执行中、03:完成、04:取消、05:待付款、06:待结算
    private String getStatusStr(String code) {
        // Any code not listed above, including null, gives an empty status text.
        if (StringUtil.isQualsStr("01", code)) {
            return "待确认";
        } else if (StringUtil.isQualsStr("02", code)) {
            return "执行中";
        } else if (StringUtil.isQualsStr("03", code)) {
            return "已完成";
        } else if (StringUtil.isQualsStr("04", code)) {
            return "已取消";
        } else if(StringUtil.isQualsStr("05", code)){
            return "待付款";
        }else if (StringUtil.isQualsStr("06", code)) {
            return "待结算";
        } else{
            return "";
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate and unregisters in onDestroy. EventBus needs at least one
        // @Subscribe method here for this to succeed, and handleData is that method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty, so base-class refresh requests do nothing on this page; reloading happens only
     * through handleData or init.
     */
    @Override
    public void torefush() {

    }

    /**
     * Runs on the main thread. Logging out closes the page. Logging back in closes it when the
     * account changed or is an individual account, and otherwise shows loading and fetches the
     * order again.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent me) {
        if (me.getTYPE().equals("login_out")) {
            finish();
        }
        if (me.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange() || UserManger.getInstance().isIndividualAccount()) {
                finish();
            } else {
                toShowLoading();
                getData();
            }
        }
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String tip) {

    }

    @Override
    public void toDoFail(String string) {

    }
}
