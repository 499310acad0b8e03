/*
 * Fills two filter grids with fixed choices as soon as the view is built: one grid gets four
 * quantity buckets, the other five time buckets. The constructor inflates the layout into this
 * view, looks up both GridViews and then calls getData, so the grids must exist before getData
 * runs. Each bucket is a GasPlaceEntity whose second argument is the same key across a grid
 * ("reqNum" or "arrDate"), and each grid gets its own MoreViewAdapter.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dallelin.trade.R;
import com.dallelin.trade.adapter.MoreViewAdapter;
import com.dallelin.trade.entity.GasPlaceEntity;

import java.util.ArrayList;
import java.util.List;

public class QiugouMoreView extends LinearLayout {


    private GridView demandGrid;
    private GridView shijian;
    private MoreViewAdapter demandAdapter;
    private MoreViewAdapter shijianada;

    public QiugouMoreView(Context context) {
        this(context, null);
    }

    public QiugouMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_qiugou_more_view, this);
        demandGrid = (GridView) findViewById(R.id.qiugou_shaixuan_xuqiu);
        shijian = (GridView) findViewById(R.id.qiugou_shaixuan_shijian);
        getData(context);
    }

    /**
     * Every call builds new lists and new adapters and replaces the ones already set on the grids,
     * so any state held by earlier adapters is dropped.
     */
    public void getData(Context context) {
        ArrayList<GasPlaceEntity> demand = new ArrayList<GasPlaceEntity>();
        demand.add(new GasPlaceEntity("0~20", "reqNum", "20吨以下"));
        demand.add(new GasPlaceEntity("20~60", "reqNum", "20-60吨"));
        demand.add(new GasPlaceEntity("60~100", "reqNum", "60-100吨"));
        // The open-ended top bucket keeps the same "low~high" form as the others by using a very
        // large upper bound.
        demand.add(new GasPlaceEntity("100~99999999", "reqNum", "100吨以上"));
        demandAdapter = new MoreViewAdapter(context);
        demandAdapter.setData(demand);
        demandGrid.setAdapter(demandAdapter);
        ArrayList<GasPlaceEntity> time = new ArrayList<GasPlaceEntity>();
        time.add(new GasPlaceEntity("3", "arrDate", "3天内"));
        time.add(new GasPlaceEntity("7", "arrDate", "一周内"));
        time.add(new GasPlaceEntity("14", "arrDate", "两周内"));
        time.add(new GasPlaceEntity("21", "arrDate", "三周内"));
        // The open-ended time bucket uses a leading "+" instead of a range.
        time.add(new GasPlaceEntity("+21", "arrDate", "三周以上"));
        shijianada=new MoreViewAdapter(context);
        shijianada.setData(time);
        shijian.setAdapter(shijianada);

    }


}
