/*
 * Shows the terms of a trade agreement as rows of SetInfoSubView: gas and oil gap handling and
 * range, delay time, delay charge and price effect time. It can also turn those rows into pickers
 * that build a new agreement. initView inflates the layout and gives every row its title. After
 * that, either a display method fills in values, or initEditTradeAgreement turns the rows into
 * selectors that write into a TradeAgreementBean. In edit mode the delay charge comes from a free
 * text field that is read only when getmTradeAgreementBean is called, so the bean must be fetched
 * after typing is done.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.trace.TradeAgreementBean;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.List;

/**
 * --------------------------------------------------------------------------------- 描述 : 交易协定展示
 * --------------------------------------------------------------------------------
 */
public class TradeAgreementInfoView extends LinearLayout {

    /**
     * One row per agreement term, all bound in initView; every public method assumes the inflated
     * layout contains these ids.
     */
    private SetInfoSubView gasRangView;
    private SetInfoSubView gasProcessView;
    private SetInfoSubView oilRangView;
    private SetInfoSubView oilProcessView;
    private SetInfoSubView delayCarTimeView;
    private SetInfoSubView delayCarProcessView;
    private SetInfoSubView priceEffectView;

    /**
     * Bound only by initEditTradeAgreement, so it stays null while the view is used for display
     * only.
     */
    private EditText delayCarProcessEditView;

    /**
     * Both constructors run initView, so a view built in code and one inflated from XML get the
     * same rows and titles.
     */
    public TradeAgreementInfoView(Context context) {
        super(context);
        initView();
    }

    public TradeAgreementInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The vertical orientation applies to the rows inflated directly into this view. Each row gets
     * its localized title here and no value yet.
     */
    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_trade_agreement, this);
        gasProcessView = findViewById(R.id.t_view_trade_agreement_gas_error_process_view);
        gasRangView = findViewById(R.id.t_view_trade_agreement_gas_error_range_view);
        oilProcessView = findViewById(R.id.t_view_trade_agreement_oil_error_process_view);
        oilRangView = findViewById(R.id.t_view_trade_agreement_oil_error_rang_view);
        delayCarTimeView = findViewById(R.id.t_view_trade_agreement_delay_car_time_view);
        delayCarProcessView = findViewById(R.id.t_view_trade_agreement_delay_car_process_view);
        priceEffectView = findViewById(R.id.t_view_trade_agreement_price_effect_view);

        String gas_process = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_gas_error_process);
        gasProcessView.init(gas_process);

        String gas_rang = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_gas_error_rang);
        gasRangView.init(gas_rang);

        String oil_process = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_oil_error_process);
        oilProcessView.init(oil_process);

        String oil_rang = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_oil_error_rang);
        oilRangView.init(oil_rang);

        String delay_car_time = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_delay_car_time);
        delayCarTimeView.init(delay_car_time);

        String car_process = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_delay_car_process);
        delayCarProcessView.init(car_process);

        String price_effect = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_price_effect);
        priceEffectView.init(price_effect);
    }

    /**
     * Fills the read-only rows from an order. The whole block is hidden when the delivery mode
     * equals "01". An empty range text shows as blank. A non-empty oil range gets the kilogram
     * suffix, so "5" shows as "5公斤".
     */
    public void setData(OrderDetailEntity data) {
        setVisibility(StringUtil.isQualsStr(data.getDeliveryMode(), "01") ? GONE : VISIBLE);
        gasProcessView.setData(data.getGasheadStdGapText(), null);

        gasRangView.setData(StringUtil.isEmpty(data.getGasheadStdRangeText()) ? "" : data.getGasheadStdRangeText(), "");

        oilProcessView.setData(data.getOilheadStdGapText(), null);

        oilRangView.setData(StringUtil.isEmpty(data.getOilheadStdRangeText()) ? "" : data.getOilheadStdRangeText() + "公斤", "");

        delayCarTimeView.setData(data.getStdDelayText(), null);
        delayCarProcessView.setData(data.getDelayPriceText(), null);
        priceEffectView.setData(data.getQuoteStdTimeText(), null);
    }

    /**
     * Order-view variant. It fills values through setData first, then swaps the gas titles for
     * literal labels. It hides both oil rows with their divider lines and the price effect row.
     * The four remaining titles get a fixed 100dp width, converted to pixels, so their values line
     * up.
     */
    public void setDataForOrderView(OrderDetailEntity orderDetail) {
        setData(orderDetail);

        gasRangView.init("气差范围:");
        gasProcessView.init("气差处理:");

        oilProcessView.setVisibility(GONE);
        oilRangView.setVisibility(GONE);
        findViewById(R.id.t_view_trade_agreement_oil_error_process_line_view).setVisibility(GONE);
        findViewById(R.id.t_view_trade_agreement_oil_error_rang_line_view).setVisibility(GONE);
        priceEffectView.setVisibility(GONE);
        gasRangView.getTitleView().setWidth(ScreenUtil.dip2px(getContext(), 100));
        gasProcessView.getTitleView().setWidth(ScreenUtil.dip2px(getContext(), 100));
        delayCarTimeView.getTitleView().setWidth(ScreenUtil.dip2px(getContext(), 100));
        delayCarProcessView.getTitleView().setWidth(ScreenUtil.dip2px(getContext(), 100));
    }

    /******************************************** 编辑模式 ********************************************/

    public void setData(TradeAgreementBean tradeAgreementBean) {
        // Shows an edit-mode bean read-only and is hidden when the delivery mode is "01". Empty
        // ranges show "0" rather than blank, and the delay charge gets its per-hour-per-vehicle
        // unit, so "50" becomes "50元/小时/车".
        setVisibility(tradeAgreementBean.getDeliveryMode().equals("01") ? GONE : VISIBLE);
        gasProcessView.setData(tradeAgreementBean.getGasHeadDeal(), null);
        gasRangView.setData(StringUtil.isEmpty(tradeAgreementBean.getPoorGasHead()) ? "0" : tradeAgreementBean.getPoorGasHead(), "");
        oilProcessView.setData(tradeAgreementBean.getOilHeadDeal(), null);
        oilRangView.setData(StringUtil.isEmpty(tradeAgreementBean.getPoorOilHead()) ? "0" : tradeAgreementBean.getPoorOilHead(), "");
        delayCarTimeView.setData(tradeAgreementBean.getContractDeal(), null);
        delayCarProcessView.setData(tradeAgreementBean.getNeededDeal() + "元/小时/车", null);
        priceEffectView.setData(tradeAgreementBean.getPriceTime(), null);
    }


    /**
     * The agreement being edited: null until initEditTradeAgreement runs, then updated by each
     * picker's listener.
     */
    private TradeAgreementBean mTradeAgreementBean;

    /**
     * Switches to edit mode. Every TradeStanderManger list used here must hold at least one entry,
     * because the first entry of each is both the bean's default value and the picker's initial
     * label. Calling this again replaces the bean and clears the typed delay charge.
     */
    public void initEditTradeAgreement() {
        mTradeAgreementBean = new TradeAgreementBean();
        TradeStanderManger manger = TradeStanderManger.getInstance();
        // Defaults are seeded before any picker opens, so a bean fetched without user interaction
        // still carries the first option of each list. The gas and oil ranges both draw on the
        // same standard range list.
        mTradeAgreementBean.setGasHeadDeal((String) manger.getListStdGap().get(0).getValue());
        mTradeAgreementBean.setPoorGasHead((String) manger.getListStdRange().get(0).getValue());
        mTradeAgreementBean.setOilHeadDeal((String) manger.getListStdOilGap().get(0).getValue());
        mTradeAgreementBean.setPoorOilHead((String) manger.getListStdRange().get(0).getValue());
        mTradeAgreementBean.setContractDeal((String) manger.getListStdDelay().get(0).getValue());
        mTradeAgreementBean.setPriceTime((String) manger.getListTimeMethod().get(0).getValue());

        String price_effect = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_price_effect);
        priceEffectView.init(price_effect);
        // The delay charge is typed, not picked, so the edit container is shown and the selector
        // row for it is hidden.
        findViewById(R.id.t_view_trade_agreement_delay_car_process_edit_view).setVisibility(VISIBLE);
        delayCarProcessEditView = findViewById(R.id.jiaoyiyueding_edt_yache);
        delayCarProcessView.setVisibility(GONE);
        String gas_process = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_gas_error_process);
        // Each listener copies the value of the first selected entry into its matching bean field,
        // so the bean holds the last pick made for that row.
        gasProcessView.initValue(gas_process, manger.getListStdGap(), manger.getListStdGap().get(0).getName(), new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> selectShowEntities) {
                mTradeAgreementBean.setGasHeadDeal((String) selectShowEntities.get(0).getValue());
            }
        });

        String gas_rang = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_gas_error_rang);
        gasRangView.initValue(gas_rang, manger.getListStdRange(), manger.getListStdRange().get(0).getName(), new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> selectShowEntities) {
                mTradeAgreementBean.setPoorGasHead((String) selectShowEntities.get(0).getValue());
            }
        });

        String oil_process = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_oil_error_process);
        oilProcessView.initValue(oil_process, manger.getListStdOilGap(), manger.getListStdOilGap().get(0).getName(), new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> selectShowEntities) {
                mTradeAgreementBean.setOilHeadDeal((String) selectShowEntities.get(0).getValue());
            }
        });

        String oil_rang = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_oil_error_rang);
        oilRangView.initValue(oil_rang, manger.getListStdRange(), manger.getListStdRange().get(0).getName(), new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> selectShowEntities) {
                mTradeAgreementBean.setPoorOilHead((String) selectShowEntities.get(0).getValue());
            }
        });

        String delay_car_time = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_delay_car_time);
        delayCarTimeView.initValue(delay_car_time, manger.getListStdDelay(), manger.getListStdDelay().get(0).getName(), new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> selectShowEntities) {
                mTradeAgreementBean.setContractDeal((String) selectShowEntities.get(0).getValue());
            }
        });

        String price_effect_ = getContext().getString(R.string.t_order_detail_basics_order_trade_agreement_price_effect);
        priceEffectView.initValue(price_effect_, manger.getListTimeMethod(), manger.getListTimeMethod().get(0).getName(), new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> selectShowEntities) {
                mTradeAgreementBean.setPriceTime((String) selectShowEntities.get(0).getValue());
            }
        });

        // Cleared so that a repeated call does not carry an earlier charge into the new bean.
        delayCarProcessEditView.setText("");
    }

    /**
     * Returns null before initEditTradeAgreement has run. Otherwise it reads the edit field at
     * call time, trims it and stores it as the needed deal, so the text present at that moment
     * wins; an empty field gives an empty string.
     */
    public TradeAgreementBean getmTradeAgreementBean() {
        if (mTradeAgreementBean != null)
            mTradeAgreementBean.setNeededDeal(delayCarProcessEditView.getText().toString().trim());
        return mTradeAgreementBean;
    }
}
