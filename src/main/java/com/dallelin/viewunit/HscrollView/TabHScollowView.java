/*
 * Shows a row of tabs in a horizontally scrolling container and tracks which one is selected. Each
 * T supplies a view and a tag. The views sit in one horizontal row in the same order as viewList,
 * and every index-based method relies on the two staying aligned. A click is mapped back to an
 * index through the view's tag, then selectItem scrolls and restyles before the listener is told.
 */
package com.dallelin.viewunit.HscrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TAB横向滚动的
 */
public class TabHScollowView<T extends ItemAdapter> extends CustomHorizontalScrollView implements View.OnClickListener {
    private LinearLayout contentLayout;
    private List<T> viewList = new ArrayList<>();
    private int selectedItem = 0;
    private SelectedTabListener selectedTabListener;
    /**
     * This is the width each tab gets in setContent, and selectItem also uses it as the scroll
     * step.
     */
    private int width;

    public TabHScollowView(Context context) {
        super(context);
        init();
    }

    public TabHScollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabHScollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. The row uses WRAP_CONTENT so it can grow wider than the scroll
     * view and be scrolled.
     */
    private void init() {
        contentLayout = new HLinearLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setLayoutParams(layoutParams);
        addView(contentLayout);
    }

    public void setSelectedTabListener(SelectedTabListener selectedTabListener) {
        this.selectedTabListener = selectedTabListener;
    }

    /**
     * 设置内容
     *
     * @param viewList
     */
    public void setContent(List<T> viewList, int totalWidth) {
        // Null or empty input is ignored, and the earlier tabs stay in place.
        if (viewList == null || viewList.size() == 0) {
            return;
        }
        // The caller's list is kept itself, not a copy, so later add and remove calls also change
        // that list.
        this.viewList = viewList;
        contentLayout.removeAllViews();
        final int count = viewList.size();
        // At most three tabs share the visible width. With totalWidth 900, five tabs get 300 each
        // and two tabs get 450 each.
        if (count >= 3) {
            this.width = totalWidth / 3 ;
        } else {
            this.width = totalWidth / count;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < count; i++) {
            // Copies the item's tag onto its view so that onClick can find the item again.
            viewList.get(i).getView().setTag(viewList.get(i).getTag());
            viewList.get(i).getView().setOnClickListener(this);
            contentLayout.addView(viewList.get(i).getView(),layoutParams);
        }
        // The first tab always starts selected and scrolled into place.
        selectItem(0);
    }

    /**
     * 添加一个tab
     *
     * @param view
     */
    public void addNewView(T view) {
        // The new tab is appended with the row's default layout params, not the computed width.
        viewList.add(view);
        view.getView().setTag(view.getTag());
        contentLayout.addView(view.getView());
        view.getView().setOnClickListener(this);
        requestLayout();
    }

    /**
     * 移除一个tab 根据key
     *
     * @param tag
     */
    public void removeViewByKeyTag(Object tag) {
        // Removes the first item whose tag equals the key. An unknown key is ignored.
        int index = getIndexByTag(tag);
        if (index < 0) return;
        contentLayout.removeViewAt(index);
        viewList.remove(index);
    }

    /**
     * A linear search that returns the first index whose non-null tag equals the given one, or -1
     * if none does.
     */
    private int getIndexByTag(Object tag) {
        int count = viewList.size();
        for (int i = 0; i < count; i++) {
            if (viewList.get(i).getTag() != null && viewList.get(i).getTag().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 移除一个tab
     *
     * @param index 下标
     */
    public void removeViewbyPosition(int index) {
        // Removes the tab at the same index from both the row and the list so they stay aligned.
        // The index must be in range.
        contentLayout.removeViewAt(index);
        viewList.remove(index);
    }

    @Override
    public void onClick(View v) {
        // Clicks on untagged views, or clicks when no listener is set, are ignored: nothing is
        // restyled and no callback runs.
        if (v.getTag() == null || selectedTabListener == null) return;
        int index = getIndexByTag(v.getTag());
        selectItem(index);//更改样式
        selectedTabListener.onSelectTab(index);//通知哪个选项
    }

    /**
     * Changes the selection without notifying the listener. The position must index an existing
     * child, because the log line reads that child's x.
     */
    public void selectItem(int position) {
        this.selectedItem = position;
        int scrollX = getScrollX();
        int n = getChildCount();
        View childAt = contentLayout.getChildAt(position);
        Log.e("measure",  "scrollx=" + scrollX + ", position="
                + position + ",x= " + contentLayout.getChildAt(position).getX() + ",allwidth=" + contentLayout.getWidth());

        // The last tab scrolls to the full row width. Any other tab scrolls to width times
        // position, so position 2 with width 300 gives 600.
        if (position == viewList.size() - 1) {
            scrollTo(contentLayout.getWidth(), 0);
        } else {
            scrollTo(width * position, 0);
        }
        int count = viewList.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                viewList.get(i).onSelected();
            } else {
                viewList.get(i).onNoraml();
            }
        }
    }

    /**
     * 选择一个tab监听器
     */
    public interface SelectedTabListener {
        /**
         * 选择一个tab
         *
         * @param position
         */
        void onSelectTab(int position);
    }

}
