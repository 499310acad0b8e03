/*
 * Shows an agreement's detail entries as a vertical list. The constructors inflate the layout and
 * give the RecyclerView a linear layout manager once; setData then builds an XieyiDetailAdpater
 * from the agreement's delivery mode and the fixed code "04", hands it the detail list and
 * attaches it.
 */
package com.dallelin.zhoushan.agree.ui.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.iot.R;
import com.dallelin.trade.adapter.XieyiDetailAdpater;
import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.entity.xieyi.ZsPreSaleBean;

/**
 * Has no state beyond the list view; all content arrives through setData.
 */
public class ZhoushanAgreeDetailForMiaosha extends LinearLayout {
    RecyclerView recyclerView;

    public ZhoushanAgreeDetailForMiaosha(Context context) {
        this(context,null);
    }

    public ZhoushanAgreeDetailForMiaosha(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public ZhoushanAgreeDetailForMiaosha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ZhoushanAgreeDetailForMiaosha(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.zhoushan_agree_detail_miaosha_layout,this);
        recyclerView = findViewById(R.id.miaoshao_agree_detail_content);
        // The layout manager is set once here so setData only needs to swap adapters.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(XieyiEntity xieyiEntity,ZsPreSaleBean preSaleBean){
        // A new adapter is created on every call, replacing the previously attached one rather
        // than updating it.
        XieyiDetailAdpater detailAdpater = new XieyiDetailAdpater(getContext(),xieyiEntity.getDeliveryMode(),"04");
        detailAdpater.setData(xieyiEntity.getDetailList());
        recyclerView.setAdapter(detailAdpater);

    }

}
