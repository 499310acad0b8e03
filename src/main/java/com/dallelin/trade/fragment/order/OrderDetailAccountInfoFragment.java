/*
 * Shows an order's bill as label/value rows of SetInfoSubView separated by 1dp lines. onCreateView
 * builds the fixed rows and then asks the shared presenter for the bill. The presenter answers
 * through refushUI. With state 2 and a QueryBillInfoBean that carries both price and press info,
 * refushUI shows the content and fills the rows through refushView; otherwise it shows the no-data
 * view. A limited-load freight block is rebuilt on each fill. onResume and onPause report the page
 * start and end to Umeng.
 */
package com.dallelin.trade.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.BillInfoBean;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.order.PressBaseInfo;
import com.dallelin.trade.entity.order.PriceBaseInfo;
import com.dallelin.trade.entity.trace.TaskInfoBean;
import com.dallelin.trade.network.entity.QueryBillInfoBean;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

public class OrderDetailAccountInfoFragment extends BaseOrderDetaiFragment {
    private LinearLayout basicInfoLayout;
    private LinearLayout gasInfoLayout;
    private LinearLayout delayInfoLayout;
    private TextView remarkView;

    private SetInfoSubView accountALlView;
    private SetInfoSubView accountGasView;
    private SetInfoSubView accountDelayView;
    private SetInfoSubView accountOtherView;

    private SetInfoSubView realGasRangView;
    private SetInfoSubView accountGasRangView;
    private SetInfoSubView accountWView;
    private SetInfoSubView accountPriceView;

    private SetInfoSubView arriveTimeView;
    private SetInfoSubView unloadTimeView;
    private SetInfoSubView contrantDelayStandView;
    private SetInfoSubView delayProcessView;
    private SetInfoSubView accountDelayTimeView;
    private SetInfoSubView cdycfView;
    private SetInfoSubView jsycfView;
    private SetInfoSubView ycfzsView;
    /**
     * This title and limitLoadInfoLayout are shown or hidden together at the end of refushView.
     */
    private View limitLoadTitleView;
    private LinearLayout limitLoadInfoLayout;
    private SetInfoSubView limitLoadFloatPriceView;
    private SetInfoSubView limitPriceUnitView;
    private SetInfoSubView limitPriceView;
    private SetInfoSubView loadWeightView;
    private SetInfoSubView unloadWeigthView;

    /**
     * Set only by refushUI and read by refushView. Both are non-null whenever refushView runs.
     */
    private PriceBaseInfo priceBaseInfo;
    private PressBaseInfo pressBaseInfo;
    private BillInfoBean billInfoBean;
    private TaskInfoBean taskInfoBean;
    private OrderDetailEntity orderDetailEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.t_fragment_order_account_info, null);
        findView(view);
        // The request starts only after findView has created every row the result will fill. imp
        // must already be set through setArgments.
        imp.getAccountInfoFromServer();
        return view;
    }

    private void findView(View view) {
        // The 15dp margin goes on all four sides of value rows. Separator lines get only the left
        // margin, so they start indented and run to the right edge.
        int topMargin = ScreenUtil.dip2px(getContext(), 15);
        // One params object is shared by every row added in findView.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        params.leftMargin = topMargin;
        params.bottomMargin = topMargin;
        params.rightMargin = topMargin;

        final LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 1));
        lineParams.leftMargin = topMargin;

        basicInfoLayout = (LinearLayout) view.findViewById(R.id.t_fragment_order_account_info_layout);
        gasInfoLayout = (LinearLayout) view.findViewById(R.id.t_fragment_order_account_gas_info_layout);
        delayInfoLayout = (LinearLayout) view.findViewById(R.id.t_fragment_order_account_delay_info_layout);
        remarkView = (TextView) view.findViewById(R.id.t_fragment_order_account_remark_list_view);

        limitLoadTitleView = view.findViewById(R.id.t_fragment_order_limit_load_title);
        limitLoadInfoLayout = (LinearLayout) view.findViewById(R.id.t_fragment_limit_load_info_layout);

        accountALlView = new SetInfoSubView(getContext());
        accountALlView.init(getResources().getString(R.string.t_order_detail_account_info_total),
                true, true);
        accountGasView = new SetInfoSubView(getContext());
        accountGasView.init(getResources().getString(R.string.t_order_detail_account_info_for_gas), true);
        accountDelayView = new SetInfoSubView(getContext());
        accountDelayView.init(getResources().getString(R.string.t_order_detail_account_info_for_delay), true);
        accountOtherView = new SetInfoSubView(getContext());
        accountOtherView.init(getResources().getString(R.string.t_order_detail_account_info_for_other), true);
        // Rows and lines alternate: four rows with three lines between them. The gas block below
        // follows the same pattern.
        basicInfoLayout.addView(accountALlView, params);
        basicInfoLayout.addView(getLineView(), lineParams);
        basicInfoLayout.addView(accountGasView, params);
        basicInfoLayout.addView(getLineView(), lineParams);
        basicInfoLayout.addView(accountDelayView, params);
        basicInfoLayout.addView(getLineView(), lineParams);
        basicInfoLayout.addView(accountOtherView, params);

        realGasRangView = new SetInfoSubView(getContext());
        realGasRangView.init(getResources().getString(R.string.t_order_detail_account_real_gas_rang),
                true);
        accountGasRangView = new SetInfoSubView(getContext());
        accountGasRangView.init(getResources().getString(R.string.t_order_detail_account_gas_rang), true);
        accountWView = new SetInfoSubView(getContext());
        accountWView.init(getResources().getString(R.string.t_order_detail_account_weight), true);
        accountPriceView = new SetInfoSubView(getContext());
        accountPriceView.init(getResources().getString(R.string.t_order_detail_account_price), true);
        gasInfoLayout.addView(realGasRangView, params);
        gasInfoLayout.addView(getLineView(), lineParams);
        gasInfoLayout.addView(accountGasRangView, params);
        gasInfoLayout.addView(getLineView(), lineParams);
        gasInfoLayout.addView(accountWView, params);
        gasInfoLayout.addView(getLineView(), lineParams);
        gasInfoLayout.addView(accountPriceView, params);

        arriveTimeView = new SetInfoSubView(getContext());
        arriveTimeView.init(getResources().getString(R.string.t_order_detail_account_delay_arrvice_time), true);
        unloadTimeView = new SetInfoSubView(getContext());
        unloadTimeView.init(getResources().getString(R.string.t_order_detail_account_delay_unload_complete_time), true);
        contrantDelayStandView = new SetInfoSubView(getContext());
        contrantDelayStandView.init(getResources().getString(R.string.t_order_detail_account_delay_contract), true);
        delayProcessView = new SetInfoSubView(getContext());
        delayProcessView.init(getResources().getString(R.string.t_order_detail_account_delay_contract_process), true);
        accountDelayTimeView = new SetInfoSubView(getContext());
        accountDelayTimeView.init(getResources().getString(R.string.t_order_detail_account_delay_time), true);
        cdycfView = new SetInfoSubView(getContext());
        cdycfView.init("承担压车费（元）", true);
        jsycfView = new SetInfoSubView(getContext());
        jsycfView.init("结算压车费（元）", true);
        ycfzsView = new SetInfoSubView(getContext());
        ycfzsView.init("压车费折算（元/吨）", true);

        // This block holds only the three fee rows, and a line follows each one, including the
        // last.
        delayInfoLayout.addView(cdycfView, params);
        delayInfoLayout.addView(getLineView(), lineParams);
        delayInfoLayout.addView(jsycfView, params);
        delayInfoLayout.addView(getLineView(), lineParams);
        delayInfoLayout.addView(ycfzsView, params);
        delayInfoLayout.addView(getLineView(), lineParams);
    }

    /**
     * Returns a bare coloured view. Its 1dp height comes from the line params it is added with.
     */
    private ImageView getLineView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(getResources().getColor(R.color.t_color_line));
        return imageView;
    }

    @Override
    public void refushUI(int state, Object data) {
        // Only state 2 is handled. Other states, or data that is not a QueryBillInfoBean, leave
        // the screen unchanged.
        switch (state) {
            // 账单信息查询结果
            case 2:
                if (data == null) {
                    refushNoData();
                    return;
                }
                if (data instanceof QueryBillInfoBean) {
                    QueryBillInfoBean queryBillInfoBean = (QueryBillInfoBean) data;
                    pressBaseInfo = queryBillInfoBean.getPressBaseInfo();
                    // Both parts are required because refushView dereferences both.
                    if (queryBillInfoBean.getPriceBaseInfo() == null || pressBaseInfo == null) {
                        refushNoData();
                        return;
                    }
                    priceBaseInfo = queryBillInfoBean.getPriceBaseInfo();
                    showContentView();
                    refushView();
                    return;
                }
                break;
        }
    }

    private void refushView() {
        // Money fields are divided by 100 before formatting, so a bill total of "12345" becomes
        // 123.45.
        accountALlView.setData(
                StringUtil.floatTostring(StringUtil.toDouble(priceBaseInfo.getBillTotal()) / 100), null);
        // An empty settlement gas price shows blank rather than a computed zero.
        if (!TextUtils.isEmpty(priceBaseInfo.getSettleGasPrice()))
            accountGasView.setData(
                    StringUtil.floatTostring(StringUtil.toDouble(priceBaseInfo.getSettleGasPrice()) / 100)
                    , null);
        else accountGasView.setData("", null);
        accountDelayView.setData(
                StringUtil.floatTostring(StringUtil.toDouble(priceBaseInfo.getPressPrice()) / 100), null);
        accountOtherView.setData(
                StringUtil.floatTostring(StringUtil.toDouble(priceBaseInfo.getOtherPrice()) / 100), null);

        // The two gas-difference values are shown unscaled.
        realGasRangView.setData(priceBaseInfo.getActualPoorGas() + "", null);
        accountGasRangView.setData(priceBaseInfo.getSettlePoorGas() + "", null);
        // Weight is divided by 1000, so "25000" shows 25. The per-ton figures below use the same
        // /1000 scaling.
        accountWView.setData(StringUtil.isNotEmpty(priceBaseInfo.getRealSettleSuttle()) ?
                StringUtil.floatTostring(StringUtil.toDouble(priceBaseInfo.getRealSettleSuttle()) / 1000)
                        : "", null);
        if (!TextUtils.isEmpty(priceBaseInfo.getRealGoodsPrice())) {
            accountPriceView.setData(
                    StringUtil.floatTostring(StringUtil.formatDouble(priceBaseInfo.getRealGoodsPrice()).doubleValue() / 100)
                    , null);
        } else accountPriceView.setData("", null);

        arriveTimeView.setData(pressBaseInfo.getUnloadArrive(), null);
        unloadTimeView.setData(pressBaseInfo.getUnloadEndTime(), null);
        contrantDelayStandView.setData(pressBaseInfo.getAgreePressTimeText(), null);
        delayProcessView.setData(pressBaseInfo.getDelayPriceText(), null);
        // The settlement press time gets an hours suffix, or is blank when empty.
        accountDelayTimeView.setData(StringUtil.isNotEmpty(priceBaseInfo.getSettlePressTime()) ?
                priceBaseInfo.getSettlePressTime() + "小时" : "", null);
        // These two fee strings are shown exactly as received.
        cdycfView.setData(priceBaseInfo.getPressAmount(), null);
        jsycfView.setData(priceBaseInfo.getSettlePressPrice(), null);
        // The per-ton fee is the settled press price divided by the weight/1000. For example, 500
        // / (25000/1000) = 20. When either input is empty, the row keeps its previous value. Both
        // values go through Double.parseDouble, which throws on non-numeric text.
        if (!TextUtils.isEmpty(priceBaseInfo.getSettlePressPrice()) && !TextUtils.isEmpty(priceBaseInfo.getRealSettleSuttle())) {
            ycfzsView.setData(
                    StringUtil.floatTostring(Double.parseDouble(priceBaseInfo.getSettlePressPrice()) / (Double.parseDouble(priceBaseInfo.getRealSettleSuttle()) / 1000))
                    , null);
        }

        // Each party whose message is non-null adds a label, a newline and its message, seller
        // first. When both are null the remark text is empty.
        StringBuffer stringBuffer = new StringBuffer("");
        if (pressBaseInfo.getSellerMessage() != null) {
            stringBuffer.append("卖家：");
            stringBuffer.append("\n");
            stringBuffer.append(pressBaseInfo.getSellerMessage());
        }
        if (pressBaseInfo.getBuyerMessages() != null) {
            stringBuffer.append("买家：");
            stringBuffer.append("\n");
            stringBuffer.append(pressBaseInfo.getBuyerMessages());
        }
        remarkView.setText(stringBuffer.toString());

        // A fresh params object is used for each row added in this pass.
        LinearLayout.LayoutParams params = getViewParams();
        LinearLayout.LayoutParams lineParams = getLineParams();
        // The block appears only when the order is limit-load, the result equals "3", and a
        // settlement weight exists. Its rows are removed first, so repeated refreshes rebuild them
        // instead of stacking duplicates.
        if (priceBaseInfo.isLimitLoad() &&
                StringUtil.isQualsStr(priceBaseInfo.getLimitLoadResult(), "3") &&
                StringUtil.isNotEmpty(priceBaseInfo.getRealSettleSuttle())) {
            limitLoadInfoLayout.removeAllViews();
            limitLoadFloatPriceView = new SetInfoSubView(getContext());
            limitLoadFloatPriceView.init("限装运费上浮吨价", true);
            // The float price is shown unscaled, wrapped in a currency sign and a per-ton unit.
            limitLoadFloatPriceView.setData("¥" + priceBaseInfo.getLimitLoadFloatPrice() + "/吨", null);
            limitLoadInfoLayout.addView(limitLoadFloatPriceView, params);
            limitLoadInfoLayout.addView(getLineView(), lineParams);
            limitPriceUnitView = new SetInfoSubView(getContext());
            limitPriceUnitView.init("限装运费单价", true);
            // Freight is converted to text, parsed, and divided by 100, so 15000 shows ¥150/吨.
            limitPriceUnitView.setData("¥" + StringUtil.floatTostring(StringUtil.formatDouble(priceBaseInfo.getFreight() + "").doubleValue() / 100) + "/吨", null);
            limitLoadInfoLayout.addView(limitPriceUnitView, params);
            limitLoadInfoLayout.addView(getLineView(), lineParams);
            if (StringUtil.isNotEmpty(priceBaseInfo.getRealSettleSuttle())) {
                limitPriceView = new SetInfoSubView(getContext());
                limitPriceView.init("限装运费", true);
                // Total freight = freight/100 × weight/1000. For example, 15000/100 × 25000/1000 =
                // 150 × 25 = 3750.
                limitPriceView.setData(StringUtil.floatTostring(StringUtil.formatDouble(priceBaseInfo.getFreight() + "").doubleValue()
                        / 100 * StringUtil.formatDouble(priceBaseInfo.getRealSettleSuttle()).doubleValue() / 1000), null);
                limitLoadInfoLayout.addView(limitPriceView, params);
            }
            limitLoadInfoLayout.setVisibility(View.VISIBLE);
            limitLoadTitleView.setVisibility(View.VISIBLE);
        } else {
            limitLoadTitleView.setVisibility(View.GONE);
            limitLoadInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same string resource names the page in onPause, so every start has a matching end.
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_order_item_detail_check_accountInfo));
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_order_item_detail_check_accountInfo));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Matches the row params built in findView, but returns a new object on each call.
     */
    private LinearLayout.LayoutParams getViewParams() {
        int margin = ScreenUtil.dip2px(getContext(), 15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        params.leftMargin = margin;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    /**
     * Matches the separator params from findView: 1dp tall and indented only on the left.
     */
    private LinearLayout.LayoutParams getLineParams() {
        int margin = ScreenUtil.dip2px(getContext(), 15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 1));
        params.leftMargin = margin;
        return params;
    }
}
