/*
 * A vertical compound view that shows one agreement's goods detail: the order type, the quantity
 * plan, the origin, the unit price, the deposit and the delivery window. The constructors all end
 * in initView, which inflates the layout, looks up the child views and hides the confirm prompt
 * and the plan block. setData must be called after construction; it fills the views from a
 * XieyiEntity and a ZsPreSaleBean and decides which optional rows show. Taps on the prompt and the
 * plan go through enterOrderListActivity to open the order list, and showPlanView lets callers
 * override the plan block's visibility afterwards.
 */
package com.dallelin.zhoushan.agree.ui.subview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.iot.R;
import com.dallelin.trade.agree.utils.AgreeBusUtils;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.entity.xieyi.ZsPreSaleBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.subview.ExpandableTextView;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeOrderListActivity;
import com.dallelin.zhoushan.agree.ui.utils.Utils;

public class ZhoushanAgreeGoodsDetailForDid extends LinearLayout {
    TextView goodsNameView;
    TextView goodsStationView;//指定气源地
    TextView detailNumView;
    TextView detailTimeView;
    ExpandableTextView stationDetailView;
    TextView priceView;
    TextView detailCostView;
    TextView prePriceView;
    TextView detailPreCostView;
    protected TextView enterToOrderDetail;
    protected TextView toPlaceNumView;

    protected TextView placedNumView;
    protected TextView totalNumView;
    protected View planView;
    protected View toAgreeView;
    protected TextView toshowAgreeNumView;
    private TextView proTitleView;
    private TextView priceDescribView;
    private TextView typeView;

    /**
     * Caption views for the three plan figures; setData rewrites their text to match the unit it
     * chose, either truck counts or tonnes.
     */
    protected TextView toPlaceNumViewUnit,placedNumViewUnit,totalNumViewUnit;
    public ZhoushanAgreeGoodsDetailForDid(Context context) {
        this(context, null);
    }

    public ZhoushanAgreeGoodsDetailForDid(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so the three-argument constructor and initView run for both
        // the code and XML paths.
        this(context, attrs, -1);
    }

    public ZhoushanAgreeGoodsDetailForDid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This four-argument form relies on the LinearLayout super constructor that exists only from
     * API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZhoushanAgreeGoodsDetailForDid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Must run before setData, because every field used there is found here; findViewById only
     * works after the inflate call attaches the layout to this view.
     */
    private void initView(){
        this.setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.zhoushan_agree_goods_detail_for_bid, this);
        goodsNameView = findViewById(R.id.zhoushan_agree_detail_goods_name_view);
        goodsStationView = findViewById(R.id.zhoushan_agree_detail_goods_station_view);
        stationDetailView = findViewById(R.id.zhoushan_agree_detail_goods_station_detail_view);
        priceView = findViewById(R.id.zhoushan_agree_detail_goods_price_view);
        prePriceView = findViewById(R.id.zhoushan_agree_detail_goods_pre_price_view);
        detailNumView = findViewById(R.id.zhoushan_agree_detail_goods_num_view);
        detailTimeView = findViewById(R.id.zhoushan_agree_detail_goods_time_view);
        detailCostView = findViewById(R.id.zhoushan_agree_detail_cost_view);
        detailPreCostView = findViewById(R.id.zhoushan_agree_detail_pre_cost_view);
        toAgreeView = findViewById(R.id.detail_to_agree_order_layout);
        toshowAgreeNumView = findViewById(R.id.detail_to_agree_order_num_text_view);
        planView = findViewById(R.id.detail_order_plan_layout);
        totalNumView = findViewById(R.id.detail_order_plan_total_view);
        placedNumView = findViewById(R.id.detail_order_plane_placed_num_view);
        toPlaceNumView = findViewById(R.id.detail_order_plane_no_place_num_view);
        proTitleView = findViewById(R.id.zhoushan_agree_detail_goods_proTitle_view);
        priceDescribView = findViewById(R.id.zhoushan_agree_detail_goods_price_describe_view);
        typeView=findViewById(R.id.zhoushan_agree_detail_goods_type_view);

        totalNumViewUnit = findViewById(R.id.tv_order_total_unit);
        placedNumViewUnit = findViewById(R.id.tv_order_placed_unit);
        toPlaceNumViewUnit = findViewById(R.id.tv_order_preplaced_unit);

        // Both sections start hidden so a view that never receives setData, or data that fails
        // their checks, shows neither.
        toAgreeView.setVisibility(GONE);
        planView.setVisibility(GONE);
    }

    /**
     * Fills every section in a fixed order; xieyiEntity and zsPreSaleBean are dereferenced without
     * checks, and statusStr only controls the plan block.
     */
    public void setData(final XieyiEntity xieyiEntity, ZsPreSaleBean zsPreSaleBean, String statusStr, final boolean isBuyer) {
        double toLoadValue = 0;

     // The normalised source is used in place of the raw getAgreeSource() for the isBidAgree
     // checks further down.
     String   agreeSource = AgreeBusUtils.matchOldAgreeSource(xieyiEntity.getAgreeSource(), xieyiEntity.getAgreeType(),xieyiEntity.getAgreeFrom(),xieyiEntity.getAgreeStatus(),xieyiEntity.getClsCode());

        //订单类型
        if (StringUtil.isQualsStr(xieyiEntity.getAgreeType(),"02")){
            typeView.setText("预售");
        }else if (StringUtil.isQualsStr(xieyiEntity.getAgreeType(),"03")){
            typeView.setText("竞价");
        }
        //待提取量
        toLoadValue  = xieyiEntity.getAgreeSupplyNum() - xieyiEntity.getOrderedQuantity();
        // The prompt appears only when the confirmable order count parses above zero and the user
        // holds at least one of the three action codes; otherwise it keeps its earlier visibility.
        if (StringUtil.toDouble(zsPreSaleBean.getSureOrderNum()) > 0 && (UserManger.getInstance().isCanAction("C00060") || UserManger.getInstance().isCanAction("C00030")|| UserManger.getInstance().isCanAction("C00004"))) {
            toAgreeView.setVisibility(VISIBLE);
            toshowAgreeNumView.setText("您有" + zsPreSaleBean.getSureOrderNum() + "笔订单确认");

            // Opens the order list with viewType 1, the same call the plan block makes with 0.
            toAgreeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        enterOrderListActivity(xieyiEntity, isBuyer, 1);
                }
            });
        }

        // These three statuses reveal the plan; other statuses do not hide it again, so it stays
        // as initView or showPlanView left it.
        if (StringUtil.isQualsStr(statusStr, "已确认")
                || StringUtil.isQualsStr(statusStr, "待完成")
                || StringUtil.isQualsStr(statusStr, "已完成")) {
            planView.setVisibility(VISIBLE);
        }
        // The listener is attached whatever the status, so it takes effect once the block becomes
        // visible.
        planView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterOrderListActivity(xieyiEntity, isBuyer, 0);
            }
        });
        boolean isShowMillionCube = false;
        // Truck units apply only when the class code is "SLOT_LNG", the source is not "08" and the
        // type is "02" or "03".
        if ("SLOT_LNG".equals(xieyiEntity.getClsCode()) && !"08".equals(xieyiEntity.getAgreeSource())
                &&("02".equals(xieyiEntity.getAgreeType()) || "03".equals(xieyiEntity.getAgreeType()))){
                isShowMillionCube = true;
        }
        if(isShowMillionCube) { //槽车运输是显示 单位为车数
            totalNumViewUnit.setText("订单总量(车)");
            placedNumViewUnit.setText("已下订单量(车)");
            toPlaceNumViewUnit.setText("剩余数量(车)");
            // The int casts truncate: supply 100 with a standard of 20 gives 5, picked 45 gives 2
            // (not 2.25), so the remaining count shown is 3.
            int allOrderNum =(int)( xieyiEntity.getAgreeSupplyNum() / xieyiEntity.getTransportStandard());
            int placedOrderNum =(int)( zsPreSaleBean.getSumPickNum() / xieyiEntity.getTransportStandard());
            totalNumView.setText(""+allOrderNum);
            placedNumView.setText(""+placedOrderNum);
            toPlaceNumView.setText(""+(allOrderNum-placedOrderNum));

        }else {
            totalNumViewUnit.setText("订单总量(吨)");
            placedNumViewUnit.setText("已提取量(吨)");
            toPlaceNumViewUnit.setText("待提取量(吨)");
            totalNumView.setText(StringUtil.floatTostring(xieyiEntity.getAgreeSupplyNum()+""));
            placedNumView.setText(StringUtil.floatTostring(xieyiEntity.getOrderedQuantity()+""));
            toPlaceNumView.setText(StringUtil.floatTostring(toLoadValue+""));
        }

        //活动
        if (StringUtil.isNotEmpty(xieyiEntity.getProTitle())){
            proTitleView.setVisibility(VISIBLE);
            proTitleView.setText("关联活动："+xieyiEntity.getProTitle());
        }else {
            proTitleView.setVisibility(GONE);
        }
        //气源地  气源地详情
        stationDetailView.setVisibility(GONE);
        goodsStationView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_staion, StringUtil.isNotEmpty(
                zsPreSaleBean.getAreaName()) ? zsPreSaleBean.getAreaName() : ""));
        if (StringUtil.isNotEmpty(zsPreSaleBean.getAreaAddr())) {
            stationDetailView.setVisibility(VISIBLE);
            // The expandable text is laid out for a 250dp width converted to pixels for this
            // screen.
            stationDetailView.updateForRecyclerView(zsPreSaleBean.getAreaAddr(), ScreenUtil.dip2px(getContext(), 250), 0);
        }
        //描述
        if (StringUtil.isNotEmpty(xieyiEntity.getPricingExplain())){
            priceDescribView.setVisibility(VISIBLE);
            priceDescribView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_price_describe, xieyiEntity.getPricingExplain()));
        }else {
            priceDescribView.setVisibility(GONE);
        }
        // Bid agreements show the deposit remark text; others show the per-tonne deposit divided
        // by 100, e.g. 5000 becomes ¥50/吨.
        if (Utils.isBidAgree(agreeSource,xieyiEntity.getAgreeType())) {
            prePriceView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_pre_price,zsPreSaleBean.getDepositRemark()));
        } else {
            prePriceView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_pre_price,"¥" + StringUtil.floatTostring(StringUtil.formatDouble(zsPreSaleBean.getDeposit()) / 100) + "/吨"));
        }
        // Only the first detail entry feeds the name, quantity and price rows; with no entries
        // these rows keep their previous text.
        if (xieyiEntity.getDetailList() != null && xieyiEntity.getDetailList().size() > 0) {
            goodsNameView.setText(xieyiEntity.getDetailList().get(0).getGoodsName());//商品名称
            int supplyNum = xieyiEntity.getDetailList().get(0).getSupplyNum();
            detailNumView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_num, supplyNum + "吨"));
            // Purchase type "01" or a bid agreement has a fixed price: a stored cost of 250000
            // shows as ¥2500/吨, and with 20 tonnes the total is 250000*20/100 = ¥50000. Otherwise
            // the pricing mode is shown and the total reads as pending.
            if (StringUtil.isQualsStr("01",xieyiEntity.getPurchaseType())|| Utils.isBidAgree(agreeSource,xieyiEntity.getAgreeType())) {
                priceView.setText("商品单价：¥" + StringUtil.floatTostring(xieyiEntity.getDetailList().get(0).getCifcost() / 100) + "/吨");
                detailCostView.setText("¥" + StringUtil.floatTostring(xieyiEntity.getDetailList().get(0).getCifcost() * supplyNum / 100));
            }else {
                priceView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_price,zsPreSaleBean.getPricingMode()));
                detailCostView.setText("待定");
            }
            // Bid agreements show the stored deposit total; others multiply the per-tonne deposit
            // by the first entry's quantity, e.g. 5000*20/100 = ¥1000.
            if (Utils.isBidAgree(agreeSource,xieyiEntity.getAgreeType())){
                detailPreCostView.setText("¥" + StringUtil.floatTostring(StringUtil.formatDouble(zsPreSaleBean.getDepositTotal()) / 100));
            }else {
                detailPreCostView.setText("¥" + StringUtil.floatTostring(StringUtil.formatDouble(zsPreSaleBean.getDeposit()) * supplyNum / 100));
            }
        }

        // The prefix is passed in the buffer so the helper can append the start and end dates
        // after it.
        StringBuffer stringBuffer = new StringBuffer("发货时间：");
        detailTimeView.setText(ToolUtils.getDuringDate(stringBuffer, xieyiEntity.getArrivalStartDate(), xieyiEntity.getArrivalEndDate()));
    }

    /**
     * Lets a caller force the plan block on or off after setData has applied its status rule.
     */
    public void showPlanView(boolean isShow) {
        planView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 在订货计划、待确认订单一层   进入协议相关订单二层
     *
     * @param xieyiEntity
     * @param isBuyer
     */
    public void enterOrderListActivity(final XieyiEntity xieyiEntity, final boolean isBuyer, int viewType) {

        // Agreements flagged by isExtralSpotAgree open nothing, so taps on either section do
        // nothing for them.
        if (xieyiEntity.isExtralSpotAgree()) {
            return;
        }
        Intent intent = new Intent(getContext(), ZhoushanAgreeOrderListActivity.class);
        // The bundle carries the agreement number, type, buyer flag and viewType for the list
        // screen to read.
        intent.putExtras(ZhoushanAgreeOrderListActivity.getBundle(xieyiEntity.getAgreeNo(), xieyiEntity.getAgreeType(), isBuyer, viewType));
        getContext().startActivity(intent);
    }


}
