/*
 * A gas station picker: a "select" button with a right arrow above a list of stations. initView
 * reuses the t_layout_select_station layout that SelectListView also inflates, attaches a
 * SelectStationAdapter, and restyles the button and title. It also removes the title row's side
 * margins. Callers hook getOpenSelectView to open a chooser and pass the results to
 * refushSelectStations. That method shows the list only when it has entries and always hands the
 * data to the adapter.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.adapter.SelectStationAdapter;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.viewunit.BorderTextView;

import java.util.List;

/**
 * @Description: 通用 选择加油站
 */
public class SelectStationView extends LinearLayout {

    private BorderTextView selectView;
    private RecyclerView listView;
    private SelectStationAdapter adpter;

    public SelectStationView(Context context) {
        super(context);
        initView();
    }

    public SelectStationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_layout_select_station, this);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        selectView = findViewById(R.id.t_view_selector_value_view);
        listView = findViewById(R.id.t_select_station_layout_recycler);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adpter = new SelectStationAdapter(getContext());
        listView.setAdapter(adpter);
        selectView.setText("请选择");
        // The button is restyled from the layout's default: the title text colour is used for its
        // text, and its border is made transparent.
        selectView.setParmas(false,getResources().getColor(R.color.t_color_Typeface_A));
        selectView.setTextColorAndBorder(getResources().getColor(R.color.t_color_Typeface_A),getResources().getColor(R.color.transparent));
        Drawable drawableR = getResources().getDrawable(R.drawable.t_right_arrow);
        // Compound drawables draw only with explicit bounds; using the minimum width and height
        // keeps the arrow at its intrinsic size.
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        selectView.setCompoundDrawables(null, null, drawableR, null);
        listView.setVisibility(GONE);
        TextView title =  findViewById(R.id.t_view_selector_value_title_view);
        title.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        LinearLayout titleView =  findViewById(R.id.t_view_selector_value_title_layout_view);
        // The cast assumes the title row sits in a LinearLayout, since LayoutParams here resolves
        // to LinearLayout.LayoutParams; any other parent type throws ClassCastException.
        LayoutParams params = (LayoutParams)titleView.getLayoutParams();
        params.leftMargin=0;
        params.rightMargin=0;
        titleView.setLayoutParams(params);
    }

    public TextView getOpenSelectView() {
        return selectView;
    }
    public  void refushSelectStations(List<BigBillGasStationEntity> datas){
        // Both branches reset the button to the same prompt text and differ only in list
        // visibility; a null list is still passed on to the adapter.
        if(datas != null&&datas.size()>0){
            selectView.setText("请选择");
            listView.setVisibility(VISIBLE);
        }else{
            selectView.setText("请选择");
            listView.setVisibility(GONE);
        }
        adpter.setData(datas);
    }
}
