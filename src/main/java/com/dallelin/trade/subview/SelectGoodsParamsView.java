/*
 * Presents one goods parameter group as a title above a grid of selectable options backed by
 * GoodsParamSelectAdapter. setParams fills the title and the options, and the adapter tracks the
 * chosen codes. getSelectValue joins those codes with commas, and resume clears the selection.
 * onMeasure lets the view take its full content height so the grid can sit inside a scrolling
 * parent.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.adapter.GoodsParamSelectAdapter;
import com.dallelin.trade.entity.std.StandEntity;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsParamsView extends LinearLayout {

    private TextView nameView;
    private GridView gridView;
    private GoodsParamSelectAdapter adapter;

    public SelectGoodsParamsView(Context context) {
        this(context,null);
    }

    public SelectGoodsParamsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public void setParams(String title,List<StandEntity> data){
        nameView.setText(title);
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        adapter.setData((ArrayList<StandEntity>) data);
    }

    /**
     * 获取选择结果
     */
    public String getSelectValue(){
        // The adapter's selected codes are joined by StringUtil.list2String with a comma
        // separator, giving one string for the caller to submit.
        List<String> datas = adapter.getSelectCodeList();
        return StringUtil.list2String(datas,",");
    }
    public void resume(){
        // Replaces the adapter's selection with a new empty list.
        adapter.setSelectCodeList(new ArrayList<String>());
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_select_goods_params, this);
        nameView = findViewById(R.id.t_view_select_goods_params_title_view);
        gridView = findViewById(R.id.t_view_select_goods_params_view);
        adapter = new GoodsParamSelectAdapter(getContext());
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. With AT_MOST, the children may report their full height instead of
        // being cut to the parent's bound.
        int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }

    public GridView getGridView() {
        return gridView;
    }
}
