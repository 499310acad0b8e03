/*
 * A white, single-choice list built on a RecyclerView with a vertical LinearLayoutManager and a
 * SelectRecyclerAdapter. Every constructor ends in initView, which inflates the layout, wires up
 * the adapter and installs a click handler on it. A tap first tells the adapter which position is
 * selected, then passes the entity at that position to the listener if one is set. The view sets
 * no data itself; callers reach the adapter through getAdapter.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.help.SelectRecyclerAdapter;

/**
 * 选择框
 *
 */
public class SelectListView extends LinearLayout {

    private RecyclerView listView;

    private OnClickSelectListener onClickSelectListener;

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

    private SelectRecyclerAdapter adapter;

    public SelectListView(Context context) {
        this(context,null);
    }

    public SelectListView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public SelectListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setBackgroundColor(Color.parseColor("#ffffff"));
        LayoutInflater.from(getContext()).inflate(R.layout.t_select_list_view_layout,this);
        listView = (RecyclerView)findViewById(R.id.t_select_listview);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectRecyclerAdapter(getContext(),false);
        listView.setAdapter(adapter);
        // The handler is registered once but reads onClickSelectListener at click time, so the
        // listener can be set or replaced after construction.
        adapter.setOnItemClickLisenter(new SelectRecyclerAdapter.OnItemClickLisenter() {
            @Override
            public void onClick(int position) {
                // The selection is updated even when no listener is set.
                adapter.setSelectPosition(position);
                if(onClickSelectListener != null){
                    // The cast assumes the adapter's list holds a SelectShowEntity at every tapped
                    // position.
                    onClickSelectListener.onSelect((SelectShowEntity) adapter.getListData().get(position));
                }
            }
        });
    }

    public SelectRecyclerAdapter getAdapter() {
        return adapter;
    }

    public interface OnClickSelectListener{
        void onSelect(SelectShowEntity entity);
    }

}
