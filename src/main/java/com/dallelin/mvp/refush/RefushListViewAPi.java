/*
 * Operations a list view must offer RefushListHelp: set itself up, toggle load-more, show rows or
 * the empty state, be told a load has finished, and expose its RecyclerView and adapter.
 */
package com.dallelin.mvp.refush;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;

public interface RefushListViewAPi {
    public void onDataFinish();

    public void showData();

    public void toshowNodata();

    public void showNodataForText();

    public void initView();

    public void onLoadEnable(boolean enable);

    public RecyclerView getListview();

    public MyRecyclerViewBaseAdapter getAdapter();
}
