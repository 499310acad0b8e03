/*
 * Hosts five parameter pickers for a mall filter (gas type, price, liquid temperature, heat value,
 * ratio) plus reset and confirm buttons. initData fills each picker with a title string and the
 * options from the TradeStanderManger singleton. Only after that does it attach the button
 * listeners, so taps do nothing until it has run. The query callback carries no data; the listener
 * reads the current choices back through the getter methods.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.subview.SelectGoodsParamsView;

import java.util.ArrayList;

public class MoreChoeseViewofShop extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Set by either setMoreChoeseViewClick or setClick, which both write this one field. onClick
     * calls it with no null check, so one setter must run before the buttons are used.
     */
    private MoreChoeseViewClick click;

    private SelectGoodsParamsView gasTypeSelect;
    private SelectGoodsParamsView priceSelect;
    private SelectGoodsParamsView liquidTemperatureSelect;
    private SelectGoodsParamsView hotSelect;
    private SelectGoodsParamsView ratioSelect;
    private TextView resetView;
    private TextView comfirmView;


    public MoreChoeseViewofShop(Context context) {
        this(context,null);
    }

    public MoreChoeseViewofShop(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_view_mall_more_select, this);
        gasTypeSelect=(SelectGoodsParamsView) findViewById(R.id.t_view_select_gas_type);
        priceSelect=(SelectGoodsParamsView) findViewById(R.id.t_view_select_price);
        liquidTemperatureSelect=(SelectGoodsParamsView)  findViewById(R.id.t_view_select_liquidTemperature);
        hotSelect=(SelectGoodsParamsView)  findViewById(R.id.t_view_select_hot);
        ratioSelect=(SelectGoodsParamsView)  findViewById(R.id.t_view_select_ratio);

        resetView=(TextView) findViewById(R.id.t_layout_select_reset_view);
        comfirmView=(TextView) findViewById(R.id.t_layout_select_ok_view);
        // The heat value and ratio pickers show their options in two columns; the other three keep
        // the column count their layout gives them.
        hotSelect.getGridView().setNumColumns(2);
        ratioSelect.getGridView().setNumColumns(2);
    }

    public void setMoreChoeseViewClick(MoreChoeseViewClick click) {
        this.click=click;
    }

    public void initData(){
        // Each picker gets its title from string resources and its options from
        // TradeStanderManger, read again on every call of initData.
        gasTypeSelect.setParams(getContext().getResources().getString(R.string.t_view_mall_select_more_gas_type), (ArrayList)TradeStanderManger.getInstance().getGasType());
        priceSelect.setParams(getContext().getResources().getString(R.string.t_view_mall_select_more_price),(ArrayList)TradeStanderManger.getInstance().getPriceList());
        liquidTemperatureSelect.setParams(getContext().getResources().getString(R.string.t_view_mall_select_more_yewen),(ArrayList)TradeStanderManger.getInstance().getGasLiquidTemperatureForMall());
        hotSelect.setParams(getContext().getResources().getString(R.string.t_view_mall_select_more_hot),(ArrayList)TradeStanderManger.getInstance().getHotValueForMall());
        ratioSelect.setParams(getContext().getResources().getString(R.string.t_view_mall_select_more_ratio),(ArrayList)TradeStanderManger.getInstance().getGasRateForMall());
        resetView.setOnClickListener(this);
        comfirmView.setOnClickListener(this);
    }


    public void setClick(MoreChoeseViewClick click) {
        this.click=click;
    }



    /**
     * Each getter returns its picker's current selection as getSelectValue reports it; the
     * listener calls these after query().
     */
    public String getGasType(){
        return gasTypeSelect.getSelectValue();
    }
    public String getPriceSelect(){
        return priceSelect.getSelectValue();
    }
    public String getTemperature(){
        return liquidTemperatureSelect.getSelectValue();
    }
    public String getGasHot(){
        return hotSelect.getSelectValue();
    }

    public String getGasRatio(){
        return ratioSelect.getSelectValue();
    }

    //获取选中
    @Override
    public void onClick(View view) {
        // Reset runs resume() on all five pickers and then calls query right away. A reset
        // therefore starts a new query with whatever the pickers hold afterwards, with no separate
        // confirm.
        if (view.getId()==R.id.t_layout_select_reset_view){
          gasTypeSelect.resume();
          priceSelect.resume();
          liquidTemperatureSelect.resume();
          hotSelect.resume();
          ratioSelect.resume();
          click.query();
        }else if (view.getId()==R.id.t_layout_select_ok_view){
            // Confirm only triggers the query, leaving every picker's selection as it is.
            click.query();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public interface MoreChoeseViewClick {
        void query();
    }
}
