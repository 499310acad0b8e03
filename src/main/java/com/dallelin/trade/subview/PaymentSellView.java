/*
 * Shows a delivery-mode picker, a station row and an arrival-time picker inflated from one layout,
 * and reports edits to the host through two callbacks. initView must run first, because every
 * setter writes to the rows it finds. setDeliveryModeCode fills the mode list and picks the first
 * entry as the default. The station row is hidden whenever the chosen mode value equals "01".
 * Station taps go to the listener from setSelectClickListener, and mode and time changes go to
 * OnValueChangeListener tagged "delivery" or "time".
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.std.StandEntity;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.StationInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PaymentSellView extends LinearLayout {

    /**
     * These rows are looked up in initView and stay null until then, so every setter relies on the
     * constructor having run first.
     */
    SelectValueView deliveryModeView;
    SetInfoSubView stationView;
    TimeSelectView timeSelectView;

    /**
     * Both station holders feed the same station row, so whichever setter ran last decides what it
     * shows, while both getters keep returning what they were given.
     */
    private BigBillGasStationEntity stationEntity;
    private StationInfoBean stationInfoBean;
    private SelectShowEntity deliverModeEntity;

    private OnClickListener listener;
    private OnValueChangeListener valueChangeListener;
    /**
     * Holds the raw "yyyy-MM-dd HH:mm:ss" string last passed to updataTime; picking in the time
     * row only notifies valueChangeListener and leaves this field unchanged.
     */
    private String arriveTime;

    public PaymentSellView(Context context) {
        this(context,null);
    }

    public PaymentSellView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public PaymentSellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    public void setSelectClickListener(OnClickListener listener){
        this.listener = listener;
    }

    public void setValueChangeListener(OnValueChangeListener valueChangeListener){
        this.valueChangeListener=valueChangeListener;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public SelectShowEntity getDeliverModeEntity() {
        return deliverModeEntity;
    }

    public BigBillGasStationEntity getStationEntity() {
        return stationEntity;
    }

    public StationInfoBean getStationInfoBean() {
        return stationInfoBean;
    }

    public void setStationEntity(BigBillGasStationEntity stationEntity) {
        this.stationEntity = stationEntity;
        stationView.setData(stationEntity.getStationName(),stationEntity.getStationAddr(), Gravity.RIGHT);
    }

    public void setStationInfoBean(StationInfoBean stationInfoBean){
        this.stationInfoBean = stationInfoBean;
        stationView.setData(stationInfoBean.getStationName(),stationInfoBean.getStationAddr(),Gravity.RIGHT);
    }

    /**
     * Splits the codes on "#" and skips empty pieces, naming each code from the delivery-form
     * table: "01##02" yields two entries and the first becomes the default. If the input is empty
     * or no piece survives, the row shows only its label with an empty value.
     */
    public void setDeliveryModeCode(String deliveryModeCode){
        if(StringUtil.isNotEmpty(deliveryModeCode)) {
            List<SelectShowEntity> selectShowEntities= new ArrayList<>();
            String[] strs=deliveryModeCode.split("#");
            for (String str : strs) {
                if (StringUtil.isNotEmpty(str)){
                   final StandEntity entity = new StandEntity();
                    entity.setCode(str);
                    entity.setName(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getDeliveryForm(),str));
                    selectShowEntities.add(entity);
                }
            }

            if (selectShowEntities.size()>0) {
                deliverModeEntity = selectShowEntities.get(0);
                deliveryModeView.initValue(getContext().getResources().getString(R.string.t_actvity_purchase_demand_delivery_mode), selectShowEntities, deliverModeEntity.getName(), new TradeSelectDialog.SelectFinishClickListener() {
                    @Override
                    public void OnSelectFinishClickListener(List<SelectShowEntity> selected) {
                        deliverModeEntity = selected.get(0);
                        // The station row is hidden only when the picked value equals "01" and is
                        // shown for anything else.
                        stationView.setVisibility(StringUtil.isQualsStr((String) deliverModeEntity.getValue(),"01") ? View.GONE : View.VISIBLE );
                        if (valueChangeListener!=null){
                            valueChangeListener.onChange("delivery",(String) deliverModeEntity.getValue());
                        }
                    }
                });
                // The same visibility rule is applied to the default entry, so the station row is
                // already correct before the user opens the dialog.
                if (StringUtil.isQualsStr((String) deliverModeEntity.getValue(),"01"))
                    stationView.setVisibility(View.GONE);
                else{
                    stationView.setVisibility(View.VISIBLE);
                }
            }else{
                deliveryModeView.initValue(getContext().getResources().getString(R.string.t_actvity_purchase_demand_delivery_mode),  "", Gravity.RIGHT);
            }

        }else{
            deliveryModeView.initValue(getContext().getResources().getString(R.string.t_actvity_purchase_demand_delivery_mode),  "", Gravity.RIGHT);
        }
    }

    /**
     * An empty or null time clears both halves of the picker; otherwise a "yyyy-MM-dd HH:mm:ss"
     * value is split into its date and its "HH:mm", e.g. "... 08:05:00" shows 08:05.
     */
    public void updataTime(String arriveTime){
        this.arriveTime = arriveTime;
        if (StringUtil.isEmpty(arriveTime))
            timeSelectView.updataTime("","");
        else
            timeSelectView.updataTime(DateUtil.getDateStringByFormat(arriveTime,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"),DateUtil.getDateStringByFormat(arriveTime,"yyyy-MM-dd HH:mm:ss","HH:mm"));
    }
    private void initView(){
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.t_payment_for_sell,this);

        timeSelectView = findViewById(R.id.t_actvity_purchase_demand_arrive_time_view);
        deliveryModeView = findViewById(R.id.t_actvity_purchase_demand_delivery_view);
        stationView = findViewById(R.id.t_actvity_purchase_demand_station_view);

        timeSelectView.setSelectTimeAndDate();
        timeSelectView.setOnDateSelectChange(new TimeSelectView.OnDateSelectChange() {
            @Override
            public void onDateChange(String date, String time) {
                if (valueChangeListener!=null){
                    // Seconds are appended as zero, so a picked time of "14:30" is reported as the
                    // date followed by " 14:30:00", the same format updataTime parses.
                    valueChangeListener.onChange("time",date+" "+time+":00");
                }
            }
        });
        // The station row starts with no value. Taps are forwarded to the listener checked at
        // click time, so setSelectClickListener may be called after construction.
        stationView.init(getContext().getResources().getString(R.string.t_actvity_purchase_demand_station),null,null,-1, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.onClick(view);
            }
        });
    }

    /**
     * type is "delivery" with the picked mode value or "time" with the full timestamp.
     */
    public interface OnValueChangeListener{
        void onChange(String type,String value);
    }
}
