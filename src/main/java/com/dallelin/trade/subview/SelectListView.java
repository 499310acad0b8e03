/*
 * Hosts a caller-supplied RecyclerView adapter under a title row that can carry a left icon, plus
 * a reset control that empties the list. initParams stores the adapter, icon id and title, then
 * calls refushView to attach them. initView also calls refushView, before any adapter exists,
 * which only sets a null title. The reset control starts hidden: refushResetView shows it when the
 * adapter has data, and a click or clearData sets the adapter data to null and hides it again.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.view.viewmanager.FullyLinearLayoutManager;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.viewunit.BorderTextView;

public class SelectListView extends LinearLayout {

    private BorderTextView selectView;
    private TextView titleIndexView;
    private RecyclerView listView;
    private MyRecyclerViewBaseAdapter adapter;
    private int mImageId;
    private String mTitleIndexStr;

    public SelectListView(Context context) {
        this(context,null);
    }

    public SelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    /**
     * Can be called again later; refushView swaps the RecyclerView's adapter only when the stored
     * one is non-null.
     */
    public void initParams(MyRecyclerViewBaseAdapter adapter,int imageId,String titleStr){
        this.adapter = adapter;
        this.mImageId = imageId;
        this.mTitleIndexStr = titleStr;
        refushView();
    }
    public void refushResetView(){
        // Callers run this after changing the adapter's data; the reset control is shown only for
        // a non-null adapter whose data list is non-empty.
        if(adapter!= null&&adapter.getData()!= null&&adapter.getData().size()>0){
            selectView.setVisibility(View.VISIBLE);
        }else{
            selectView.setVisibility(View.GONE);
        }
    }

    public void clearData(){
        // initParams must have supplied an adapter before this is called, since the adapter is
        // used directly here.
        adapter.setData(null);
        selectView.setVisibility(View.GONE);
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_layout_select_station, this);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        selectView = findViewById(R.id.t_view_selector_value_view);
        listView = findViewById(R.id.t_select_station_layout_recycler);
        titleIndexView = findViewById(R.id.t_view_selector_value_title_view);
        listView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        refushView();
        selectView.setCompoundDrawables(null,null,null,null);
        // The reset control's style is set once here; clicking it clears the list and hides the
        // control itself.
        selectView.setParmas(true,getResources().getColor(R.color.t_colorAild));
        selectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if(adapter!=null){
                   adapter.setData(null);
               }
               selectView.setVisibility(View.GONE);
            }
        });
        selectView.setVisibility(View.GONE);
    }
    private void refushView(){
        if(adapter != null){
            listView.setAdapter(adapter);
        }
        // An icon id of 0, the field default before initParams, leaves the title without a
        // drawable. A positive id is drawn 22dp square, with 5dp between the icon and the text.
        if(mImageId>0){
            Drawable drawableLeft = getResources().getDrawable(mImageId);
            drawableLeft.setBounds(0, 0, ScreenUtil.dip2px(getContext(),22), ScreenUtil.dip2px(getContext(),22));
            titleIndexView.setCompoundDrawables(drawableLeft,null,null,null);
            titleIndexView.setCompoundDrawablePadding(ScreenUtil.dip2px(getContext(),5));
        }
        titleIndexView.setText(mTitleIndexStr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same unbounded AT_MOST height as elsewhere, so the embedded list is measured at its full
        // content height rather than scrolling inside this view.
        int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }

}
