/*
 * Lays out a horizontally scrolling row of ItemView tabs and tracks which one is selected. setTab
 * builds a single LinearLayout child, gives every tab an equal share of the available width, and
 * wires a click handler to each tab. A click on a different tab notifies the listener, then
 * restyles every tab through selectItem. selectIndex is the shared state: it starts at 0 and
 * changes only in selectItem. Call setMargin before setTab, because setTab reads the width that
 * setMargin stores.
 */
package com.dallelin.viewunit.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dallelin.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:自定义选项卡导航栏
 */
public class NavigationBar extends HorizontalScrollView {

    /**
     * 设置标签选项卡界面
     */
    private List<View> listView;

    /**
     * 标签
     */
    private List<ItemView> list;

    /**
     * 默认选中导航栏,第一个,为0
     */
    private int selectIndex = 0;

    /**
     * 屏幕宽度
     */
    private int windowWidth;
    /**
     * 导航栏选项卡宽度
     */
    private int width;

    private SelectedTabListener listener;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the screen width minus the given margin, run through dip2px, as the width the tabs
     * share; tabs already laid out keep their width.
     */
    public void setMargin(int px){
        windowWidth = ScreenUtil.getWidth(getContext());
        windowWidth = windowWidth - ScreenUtil.dip2px(getContext(),px);
    }


    /**
     * 设置监听器
     * @param listener
     */
    public void setTabListener(SelectedTabListener listener){
        this.listener = listener;
    }

    public void setTab(List<ItemView> list) {

        // Null or empty input returns at once, so tabs already shown and the earlier list stay in
        // place.
        if (list == null || list.size() == 0) {
            return;
        }
        this.list = list;

        listView = new ArrayList<>();
        // Falls back to the full screen width when setMargin has not been called.
        if (windowWidth == 0) {
            windowWidth = ScreenUtil.getWidth(getContext());
        }

        LinearLayout linearLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A scroll view holds one child, so the tabs of an earlier call are dropped first.
        removeAllViews();
        addView(linearLayout);

        // At most five tabs share the width and the rest scroll: with 1080 px and 8 tabs each is
        // 216 px wide, and with 3 tabs each is 360 px.
        if (list.size() >= 5) {
            width = windowWidth / 5;
        }else {
            width = windowWidth / list.size();
        }


        for (int i = 0, len = list.size(); i < len; i++) {
            ItemView tabItem = list.get(i);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.MATCH_PARENT);
            View v = tabItem.getView();

            // The tag carries the tab's position to the click handler below.
            v.setTag(i);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing while no listener is set, and a click on the tab already
                    // selected is ignored.
                    if(listener != null && v.getTag() != null && v.getTag() instanceof Integer){
                        int i = (int) v.getTag();
                        if(selectIndex == i){
                            return;
                        }
                        // The listener hears of the change before the tabs are restyled and
                        // selectIndex is updated.
                        listener.selectedTab(i,selectIndex);
                        selectItem(i,selectIndex);
                    }
                }
            });

            listView.add(v);

            linearLayout.addView(v, params1);
        }
    }

    /**
     * 设置选中的选项卡（默认有动画）
     * @param index
     */
    public void setSelectTab(int index){
        // With -1 as the old index, the chosen tab animates into selection and every other tab is
        // set normal without animation; the listener is not called.
        selectItem(index, -1);
    }

    /**
     * Reads both lists, so setTab must have run first; an index outside the list selects no tab
     * and sets every tab normal.
     */
    private void selectItem(int newIndex,int oldIndex){
        for (int i = 0, len = list.size(); i < len; i++) {
                if(i == newIndex){
                    ItemView itemView = list.get(i);
                    View v = listView.get(i);
                    // Animation is skipped only when the new tab is also the old one.
                    itemView.toSelect(v,i != oldIndex ? true : false);
                }else {
                    ItemView itemView = list.get(i);
                    View v = listView.get(i);
                    // Only the previously selected tab animates back to normal; the rest are just
                    // set normal.
                    itemView.toNoraml(v,i == oldIndex ? true : false);
                }
        }
        selectIndex = newIndex;
    }

    /**
     * Called only for user taps on a different tab, not for setSelectTab.
     */
    public interface SelectedTabListener{

        /**
         * 选中的选项卡
         * @param newSelectIndex 新选中的选项卡
         * @param oldSelectIndex 原来选中的选项卡
         */
        void selectedTab(int newSelectIndex,int oldSelectIndex);
    }
}
