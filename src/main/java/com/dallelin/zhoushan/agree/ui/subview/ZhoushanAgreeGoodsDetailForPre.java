/*
 * A vertical LinearLayout that inflates a fixed layout and fills it with the goods section of a
 * pre-sale agreement's detail page from an AgreeDetailBean. Every constructor ends in initView,
 * which binds the child views and hides the pending-order entry and the plan panel. setData then
 * reads the agreement entity and its extra info, picks labels and units, works out quantities and
 * money amounts (stored values are divided by 100), and shows or hides sections by agreement type
 * and delivery code. It also wires click handlers that open the order list through
 * enterOrderListActivity or show a discount dialog. showPlanView lets the host change the plan
 * panel's visibility after setData has run.
 */
package com.dallelin.zhoushan.agree.ui.subview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.dallelin.trade.net.bean.agree.AgreeDetailBean;
import com.dallelin.trade.subview.ExpandableTextView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeOrderListActivity;
import com.dallelin.zhoushan.agree.ui.utils.Utils;
import com.dallelin.zhoushan.component.popwindow.DicountDetailView;

/**
 * 预售协议详情中的商品信息展示页面
 */
public class ZhoushanAgreeGoodsDetailForPre extends LinearLayout {

    /**
     * Shows the first detail's goods name; for agreement type "14" it shows the linked activity
     * title instead.
     */
    TextView goodsNameView;           //商品名称

    /**
     * Each area label is shown or hidden together with the expandable text below it: delivery when
     * the delivery code contains "02", self-pickup when it contains "01".
     */
    View sellArea4PsLabelView;        //配送区域
    ExpandableTextView sellArea4PeisongView;
    View sellArea4ZtLabelView;        //自提区域
    ExpandableTextView sellArea4ZitiView;

    /**
     * Holds either a fixed unit price per ton or, when the price is not fixed, the pricing-mode
     * text.
     */
    TextView priceView;               //商品价款
    TextView prePriceView;            //保证金
    TextView detailNumView;           //协议数量
    /**
     * The single delivery-time row, used in every case except a SLOT_LNG pre-sale agreement that
     * has a delivery code.
     */
    TextView detailTimeView;          //发货时间
    TextView zitidetailTimeView;       //自提发货时间
    TextView peisongdetailTimeView;     //配送发货时间
    TextView detailCostView;          //商品总价
    TextView detailPreCostView;       //保证金总价

    protected View toAgreeView;                 //待确认订单入口
    protected TextView toshowAgreeNumView;      //待确认订单的个数
    protected View planView;                //协议当前执行方案
    protected TextView totalNumView;        //订单总量
    /**
     * These rows and their unit labels switch between car-count wording and ton wording in
     * setData.
     */
    protected TextView placedNumView;       //已下订单量||已提取量
    protected TextView placedNumViewUnit;       //已下订单量||已提取量 单位
    protected TextView toPlaceNumView;      //剩余数量||待提取量
    protected TextView toPlaceNumViewUnit;      //剩余数量||待提取量 单位
    protected TextView enterToOrderDetail;
    protected TextView totalNumViewUnit;

    private TextView proTitleView;             //关联活动
    private TextView priceDescribView;         //定价说明
    private TextView typeView;                 //协议类型
    View discountDetailBtn;                   //优惠明细按钮

    /**
     * Rebuilt on each setData call that has promotion lines; the close and button listeners read
     * this field when clicked, so they use the latest dialog.
     */
    private Dialog dialog;
    private DicountDetailView popView;

    public ZhoushanAgreeGoodsDetailForPre(Context context) {
        this(context, null);
    }

    public ZhoushanAgreeGoodsDetailForPre(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor, so this path reaches initView exactly once.
        this(context, attrs, -1);
    }

    public ZhoushanAgreeGoodsDetailForPre(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ZhoushanAgreeGoodsDetailForPre(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Four-argument LinearLayout constructor, available from API level 21; it also calls
        // initView.
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the layout's children to this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.zhoushan_agree_goods_detail_for_pre, this);

        goodsNameView = findViewById(R.id.zhoushan_agree_detail_goods_name_view);
        sellArea4PsLabelView = findViewById(R.id.zhoushan_agree_detail_area_peisong_label_view);
        sellArea4PeisongView = findViewById(R.id.zhoushan_agree_detail_goods_station4peisong_view);
        sellArea4ZtLabelView = findViewById(R.id.zhoushan_agree_detail_area_ziti_label_view);
        sellArea4ZitiView = findViewById(R.id.zhoushan_agree_detail_goods_station4ziti_view);
        priceView = findViewById(R.id.zhoushan_agree_detail_goods_price_view);
        prePriceView = findViewById(R.id.zhoushan_agree_detail_goods_pre_price_view);
        detailNumView = findViewById(R.id.zhoushan_agree_detail_goods_num_view);
        detailTimeView = findViewById(R.id.zhoushan_agree_detail_goods_time_view);
        zitidetailTimeView = findViewById(R.id.zhoushan_agree_detail_goods_ziti_time_view);
        peisongdetailTimeView = findViewById(R.id.zhoushan_agree_detail_goods_peisong_time_view);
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
        typeView = findViewById(R.id.zhoushan_agree_detail_goods_type_view);
        totalNumViewUnit = findViewById(R.id.tv_order_total_unit);
        placedNumViewUnit = findViewById(R.id.tv_order_placed_unit);
        toPlaceNumViewUnit = findViewById(R.id.tv_order_preplaced_unit);
        discountDetailBtn = findViewById(R.id.zhoushan_agree_detail_goods_price_discount_detail_view);

        // Both stay hidden until setData decides from the status, permissions and counts.
        toAgreeView.setVisibility(GONE);
        planView.setVisibility(GONE);
    }

    /**
     * 展示数据
     */
    public void setData(AgreeDetailBean goodsDetail, final String orderStatus, final boolean isBuyer, boolean canShowPlan) {
        // goodsDetail, its agreement and its extra info are all dereferenced without null checks,
        // so setData needs all three present.
        final XieyiEntity xieyiEntity = goodsDetail.getAgree();
        ZsPreSaleBean extraInfo = goodsDetail.getExtraInfo();

        // Only codes "02", "03" and "14" set a label; any other code leaves whatever text typeView
        // already had.
        if (StringUtil.isQualsStr(xieyiEntity.getAgreeType(), "02")) {
            typeView.setText("预售");
        } else if (StringUtil.isQualsStr(xieyiEntity.getAgreeType(), "03")) {
            typeView.setText("竞价");
        } else if (StringUtil.isQualsStr(xieyiEntity.getAgreeType(), "14")) {
            typeView.setText("船货代采");
        }

        // Remaining tons are supply minus ordered quantity, e.g. 100 - 30 = 70; only the ton
        // branch below shows this value.
        double remainNum = xieyiEntity.getAgreeSupplyNum() - xieyiEntity.getOrderedQuantity();
        /**
         * 待确认订单入口：有待确认订单、非天津协议且有相应权限时展示
         */
        if (StringUtil.toDouble(extraInfo.getSureOrderNum()) > 0 && !AgreeBusUtils.isFromTianjin(xieyiEntity)
                && (UserManger.getInstance().isCanAction("C00060") || UserManger.getInstance().isCanAction("C00030") || UserManger.getInstance().isCanAction("C00004"))) {
            // The entry shows the pending count as text, e.g. a count of 3 reads as 3 orders to
            // confirm.
            toAgreeView.setVisibility(VISIBLE);
            toshowAgreeNumView.setText("您有" + extraInfo.getSureOrderNum() + "笔订单确认");
            toAgreeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order list with type 1, unlike the plan panel, which passes 0.
                    enterOrderListActivity(xieyiEntity, isBuyer, 1);
                }
            });
        } else {
            toAgreeView.setVisibility(GONE);
        }

        /**
         * 协议当前执行方案
         */
        if (StringUtil.isQualsStr(orderStatus, "已确认") || StringUtil.isQualsStr(orderStatus, "待完成") || StringUtil.isQualsStr(orderStatus, "已完成")
                || (AgreeBusUtils.isFromTianjin(xieyiEntity) && xieyiEntity.getOrderedQuantity() > 0)) {
            // A qualifying status or a Tianjin agreement with orders still shows the plan only if
            // the caller allows it through canShowPlan.
            if (canShowPlan) {
                planView.setVisibility(VISIBLE);
            } else {
                planView.setVisibility(GONE);
            }
        } else {
            planView.setVisibility(GONE);
        }

        // The listener is set whatever the visibility; a hidden panel receives no clicks, so it
        // only fires when shown.
        planView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enterOrderListActivity(xieyiEntity, isBuyer, 0);

            }
        });

        // Car units apply only to SLOT_LNG goods whose source is not "08" and whose type is "02"
        // or "03"; everything else uses tons.
        if ("SLOT_LNG".equals(xieyiEntity.getClsCode()) && !"08".equals(xieyiEntity.getAgreeSource())
                && ("02".equals(xieyiEntity.getAgreeType()) || "03".equals(xieyiEntity.getAgreeType()))) {
            totalNumViewUnit.setText("订单总量(车)");
            placedNumViewUnit.setText("已下订单量(车)");
            toPlaceNumViewUnit.setText("剩余数量(车)");
            // Cars come from dividing the supply by the transport standard, truncated by the int
            // cast: a supply of 95 with a standard of 20 gives 4.75, shown as 4.
            int agreeCar = (int) (xieyiEntity.getAgreeSupplyNum() / xieyiEntity.getTransportStandard());
            // In car mode the placed figure comes from the extra info's pick sum, not from the
            // ordered quantity used in ton mode.
            int placeCar = (int) (extraInfo.getSumPickNum() / xieyiEntity.getTransportStandard());
            totalNumView.setText(agreeCar + "");
            placedNumView.setText(placeCar + "");
            // Remaining cars are the difference of the two truncated counts, e.g. 5 - 2 = 3.
            toPlaceNumView.setText(agreeCar - placeCar + "");
        } else {
            totalNumViewUnit.setText("订单总量(吨)");
            placedNumViewUnit.setText("已提取量(吨)");
            toPlaceNumViewUnit.setText("待提取量(吨)");
            // In ton mode the numbers are turned into strings and formatted with
            // StringUtil.floatTostring.
            totalNumView.setText(StringUtil.floatTostring(xieyiEntity.getAgreeSupplyNum() + ""));
            placedNumView.setText(StringUtil.floatTostring(xieyiEntity.getOrderedQuantity() + ""));
            toPlaceNumView.setText(StringUtil.floatTostring(remainNum + ""));
        }

        //关联活动
        if (StringUtil.isNotEmpty(xieyiEntity.getProTitle())) {
            proTitleView.setVisibility(VISIBLE);
            proTitleView.setText("关联活动：" + xieyiEntity.getProTitle());
        } else {
            proTitleView.setVisibility(GONE);
        }

        //配送、自提销售区域
        sellArea4PsLabelView.setVisibility(GONE);
        sellArea4PeisongView.setVisibility(GONE);
        sellArea4ZtLabelView.setVisibility(GONE);
        sellArea4ZitiView.setVisibility(GONE);

        if (StringUtil.isNotEmpty(goodsDetail.getGoodsDeliveryCode())) {
            // The checks use contains, so a code holding both "01" and "02" shows both areas.
            if (goodsDetail.getGoodsDeliveryCode().contains("02")) {
                sellArea4PsLabelView.setVisibility(VISIBLE);
                sellArea4PeisongView.setVisibility(VISIBLE);
                if (StringUtil.isNotEmpty(goodsDetail.getDistributionSalesAreaName())) {
                    // Area text is set only when a name exists, with a 150dp width converted to
                    // pixels; without a name the area stays visible but keeps its earlier text.
                    sellArea4PeisongView.updateForRecyclerView(goodsDetail.getDistributionSalesAreaName(), ScreenUtil.dip2px(getContext(), 150), 0);
                }
            }
            if (goodsDetail.getGoodsDeliveryCode().contains("01")) {
                sellArea4ZtLabelView.setVisibility(VISIBLE);
                sellArea4ZitiView.setVisibility(VISIBLE);
                if (StringUtil.isNotEmpty(goodsDetail.getPickUpSalesAreaName())) {
                    sellArea4ZitiView.updateForRecyclerView(goodsDetail.getPickUpSalesAreaName(), ScreenUtil.dip2px(getContext(), 150), 0);
                }
            }
        }

        //定价说明
        if (StringUtil.isNotEmpty(xieyiEntity.getPricingExplain())) {
            priceDescribView.setVisibility(VISIBLE);
            priceDescribView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_price_describe, xieyiEntity.getPricingExplain()));
        } else {
            priceDescribView.setVisibility(GONE);
        }

        // Maps the current source, type, origin, status and class fields to an older source code;
        // Utils.isBidAgree uses it with the type to choose bid handling, and the result is reused
        // three times below.
        final String oldSource = AgreeBusUtils.matchOldAgreeSource(xieyiEntity.getAgreeSource(), xieyiEntity.getAgreeType(),
                xieyiEntity.getAgreeFrom(), xieyiEntity.getAgreeStatus(), xieyiEntity.getClsCode());

        //保证金
        if (Utils.isBidAgree(oldSource, xieyiEntity.getAgreeType())) {
            // Bid agreements show the deposit remark text as is, with no amount formatting.
            prePriceView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_pre_price, extraInfo.getDepositRemark()));

        } else {
            // The deposit is stored in hundredths, so 5000 becomes 50 and reads as ¥50 per ton.
            prePriceView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_pre_price, "¥" + StringUtil.floatTostring(StringUtil.formatDouble(extraInfo.getDeposit()) / 100) + "/吨"));
        }

        //协议商品明细
        if (xieyiEntity.getDetailList() != null && xieyiEntity.getDetailList().size() > 0) {
            if (StringUtil.isQualsStr("14", xieyiEntity.getAgreeType())) {
                // For type "14" the activity title moves into the name row, and the separate title
                // row is hidden even if it was shown above.
                goodsNameView.setText("关联活动：" + xieyiEntity.getProTitle());
                proTitleView.setVisibility(GONE);
            } else {
                goodsNameView.setText(xieyiEntity.getDetailList().get(0).getGoodsName());
            }

            // This quantity comes from the first detail, not from the agreement's supply used in
            // the plan figures.
            int supplyNum = xieyiEntity.getDetailList().get(0).getSupplyNum();
            detailNumView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_num, supplyNum + "吨"));

            // A fixed price applies when the purchase type is "01" or it is a bid. For example, a
            // cost of 350000 gives ¥3500 per ton, and with 20 tons the total is 350000 × 20 / 100
            // = ¥70000. Otherwise the pricing-mode text is shown and the total reads as pending.
            if (StringUtil.isQualsStr("01", xieyiEntity.getPurchaseType()) || Utils.isBidAgree(oldSource, xieyiEntity.getAgreeType())) {
                priceView.setText("商品单价：¥" + StringUtil.floatTostring(xieyiEntity.getDetailList().get(0).getCifcost() / 100.00d) + "/吨");
                detailCostView.setText("¥" + StringUtil.floatTostring(xieyiEntity.getDetailList().get(0).getCifcost() * supplyNum / 100.00d));
            } else {
                priceView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_price, extraInfo.getPricingMode()));
                detailCostView.setText("待定");
            }

            if (Utils.isBidAgree(oldSource, xieyiEntity.getAgreeType())) {
                // Bids show the extra info's total deposit divided by 100. Other agreements show
                // the per-ton deposit times the quantity divided by 100, e.g. 5000 × 20 / 100 =
                // ¥1000.
                detailPreCostView.setText("¥" + StringUtil.floatTostring(StringUtil.formatDouble(extraInfo.getDepositTotal()) / 100));
            } else {
                //保证金
                detailPreCostView.setText("¥" + StringUtil.floatTostring(StringUtil.formatDouble(extraInfo.getDeposit()) * supplyNum / 100));
            }

            //船货代采
            if (StringUtil.isQualsStr("14", xieyiEntity.getAgreeType())) {
                // Type "14" overwrites the price, deposit and total set above. Its deposit appears
                // as the stored value with no division by 100, and its total uses the same cost
                // formula whatever the purchase type.
                priceView.setText("商品单价：¥" + StringUtil.floatTostring(xieyiEntity.getDetailList().get(0).getCifcost() / 100.00d) + "/吨");
                prePriceView.setText(getResources().getString(R.string.t_zhoushan_agree_detail_pre_price, "¥" + extraInfo.getDeposit()));
                detailPreCostView.setText("¥" + extraInfo.getDeposit());

                detailCostView.setText("¥" + StringUtil.floatTostring(xieyiEntity.getDetailList().get(0).getCifcost() * supplyNum / 100.00d));
            }

        }

        /**
         * 发货期限展示逻辑：
         * 1，当协议辅助属性包含：配送发货，自提发货的时候，再分别展示每种提货方式的发货期限，当不包含，则发货期限不展示。
         * 2，如果没有提货方式，则发货期限固定展示在上部
         * 3，配送发货时间使用配送收货时间。
         */
        if ("SLOT_LNG".equals(xieyiEntity.getClsCode()) && "02".equals(xieyiEntity.getAgreeType())) {
            // For SLOT_LNG pre-sale agreements the general time row is hidden in favour of
            // per-method rows.
            detailTimeView.setVisibility(GONE);
            if (!TextUtils.isEmpty(goodsDetail.getGoodsDeliveryCode())) {
                if (goodsDetail.getGoodsDeliveryCode().contains("01")) {//自提
                    StringBuffer timeBuf = new StringBuffer().append("自提发货时间：");
                    zitidetailTimeView.setVisibility(VISIBLE);
                    // Self-pickup time uses the pickup arrival start and end dates, with the label
                    // text passed in as the prefix buffer.
                    zitidetailTimeView.setText(ToolUtils.getDuringDate(timeBuf, xieyiEntity.getPickupArrivalStartDate(), xieyiEntity.getPickupArrivalEndDate()));
                } else {
                    zitidetailTimeView.setVisibility(GONE);
                }

                if (goodsDetail.getGoodsDeliveryCode().contains("02")) {//配送
                    StringBuffer timeBuf = new StringBuffer().append("配送发货时间：");
                    peisongdetailTimeView.setVisibility(VISIBLE);
                    // Delivery time uses the general arrival dates, as the comment above the if
                    // describes.
                    peisongdetailTimeView.setText(ToolUtils.getDuringDate(timeBuf, xieyiEntity.getArrivalStartDate(), xieyiEntity.getArrivalEndDate()));
                } else {
                    peisongdetailTimeView.setVisibility(GONE);
                }

            } else {
                //发货时间;
                StringBuffer timeBuf = new StringBuffer("发货时间：");
                // With no delivery code, the single row falls back to the general arrival dates.
                detailTimeView.setVisibility(VISIBLE);
                detailTimeView.setText(ToolUtils.getDuringDate(timeBuf, xieyiEntity.getArrivalStartDate(), xieyiEntity.getArrivalEndDate()));
            }
        } else {
            //发货时间;
            StringBuffer timeBuf = new StringBuffer("发货时间：");
            // All other agreements always use the single row with the general arrival dates.
            detailTimeView.setVisibility(VISIBLE);
            detailTimeView.setText(ToolUtils.getDuringDate(timeBuf, xieyiEntity.getArrivalStartDate(), xieyiEntity.getArrivalEndDate()));
        }

        //优惠明细
        if (goodsDetail.getAgreePromotion() != null && goodsDetail.getAgreePromotion().getPromotionDelList() != null
                && goodsDetail.getAgreePromotion().getPromotionDelList().size() > 0 && goodsDetail.getAgreePromotion().getPromotionDelList().get(0).getPromotionLineList() != null
                && goodsDetail.getAgreePromotion().getPromotionDelList().get(0).getPromotionLineList().size() > 0) {
            // The button appears only when the promotion's first entry has at least one line;
            // entries after the first are not checked.
            discountDetailBtn.setVisibility(VISIBLE);
            // The dialog is built once here and reused on every click; the close view inside
            // popView cancels it.
            popView = new DicountDetailView(getContext());
            popView.setData(goodsDetail.getAgreePromotion());
            dialog = DialogUtils.getMsgDialog(getContext(), popView);
            popView.getCloseView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            discountDetailBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });
        } else {
            discountDetailBtn.setVisibility(GONE);
        }
    }


    /**
     * setData sets this visibility again, so this call only lasts if it comes after setData.
     */
    public void showPlanView(boolean isShow) {
        planView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 根据类型跳转至相应的订单列表
     */
    public void enterOrderListActivity(XieyiEntity xieyiEntity, boolean isBuyer, int type) {
        // Builds the order list screen's bundle from the agreement number, agreement type, buyer
        // flag and list type (0 from the plan panel, 1 from the pending-order entry), then starts
        // it from this view's context.
        Intent intent = new Intent(getContext(), ZhoushanAgreeOrderListActivity.class);
        intent.putExtras(ZhoushanAgreeOrderListActivity.getBundle(xieyiEntity.getAgreeNo(), xieyiEntity.getAgreeType(), isBuyer, type));
        getContext().startActivity(intent);

    }
}
