/*
 * Shows the page's menu buttons as a grid whose column count and side padding follow how many
 * buttons the presenter supplies. refushData asks the presenter to reload the menu, and refush
 * reads the presenter's buttons into the adapter. Tapping a cell runs that button's own listener.
 * getView must run before refush, which uses the grid and the adapter.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dallelin.component.menu.MainMenuAadpter;
import com.dallelin.component.menu.MainMenuBean;
import com.dallelin.trade.R;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.ViewUtils;

import java.util.ArrayList;

public class TradeMenuView extends TradeMainItemView {


    private GridView contentMenuView;
    private MainMenuAadpter adapter;

    public TradeMenuView(Context context, TradeMainPagePresnterImpl presenter) {
        super(context, presenter);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_menu, null);
        contentMenuView = view.findViewById(R.id.layout_main_menu_view);
        adapter = new MainMenuAadpter(getContext());
        contentMenuView.setAdapter(adapter);
        contentMenuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A button with no listener does nothing when tapped.
                if (adapter.getItem(position).getListener() != null) {
                    adapter.getItem(position).getListener().onClick();
                }
            }
        });

        return view;
    }

    @Override
    public void refushData() {
        super.refushData();
        getPresenter().refreshMenuData();
    }

    @Override
    public void refush() {
        ArrayList<MainMenuBean> date = getPresenter().getMenuButton();
        // A null or empty list leaves the grid as it was.
        if (date != null && date.size() > 0) {
            // Fewer than 5 buttons get one column each with 16dp of side padding; for example 3
            // buttons give 3 padded columns, while 7 give 5 unpadded columns in two rows.
            if (date.size()<5){
                contentMenuView.setNumColumns(date.size());
                contentMenuView.setPadding(ScreenUtil.dip2px(getContext(),16),0,ScreenUtil.dip2px(getContext(),16),0);
            }else{
                contentMenuView.setNumColumns(5);
                contentMenuView.setPadding(0,0,0,0);
            }
            adapter.setData(date);
            // Runs after setData, so the height is worked out from the new items.
            ViewUtils.setListViewHeightBasedOnChildren(contentMenuView,   5);
        }
    }
}
