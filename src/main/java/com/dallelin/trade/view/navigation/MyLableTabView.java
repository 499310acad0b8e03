/*
 * A horizontal tab bar built as a row with three children: a left arrow image, a weighted scroll
 * view holding an inner horizontal row of tab views, and a right arrow image. The constructor
 * builds this skeleton through init. initData then sizes the given tabs, appends them to the inner
 * row and selects index 0. A tap goes through onClick to selectedTab, which restyles every tab,
 * scrolls the row and then notifies the listener. The scroll view subclass reads the shared
 * per-tab width and the screen width to decide which arrows to show after each scroll.
 */
package com.dallelin.trade.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallelin.trade.R;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.viewunit.tabview.SelectedTabListener;
import com.dallelin.viewunit.tabview.TabItemView;

import java.util.ArrayList;
import java.util.List;

public class MyLableTabView extends LinearLayout implements View.OnClickListener{

    /**
     * Screen width in pixels, read once in the constructor; tab widths and the arrow checks are
     * measured against it.
     */
    private int                  windowWidth             = 0;
    private TabHorizontalScrollView         horizontalScrollView;
    private LinearLayout         linearLayoutA;
    private List<TabItemView>    data;
    private SelectedTabListener  listener;
    private int beforIndex = -1;
    /**
     * Width of one tab, shared with the scroll view's arrow check; the last of getContentLayout or
     * addItem to run decides it.
     */
    private int width;
    private ImageView leftImg, rightImg;

    public List<TabItemView> getData() {
        return data;
    }

    public MyLableTabView(Context context) {
        this(context, null);
    }

    public MyLableTabView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MyLableTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        windowWidth =ScreenUtil.getWidth(context);
        init();
    }


    /**
     * 初始化数据
     * 
     * @param data
     * @param listener
     */
    public void initData(List<TabItemView> data, SelectedTabListener listener) {
        this.data = data;
        this.listener = listener;
        // Tabs are appended to the existing inner row without clearing it, so each item must not
        // already be in another parent.
        linearLayoutA = getContentLayout(linearLayoutA);
        selectedTab(0);
        // Five or fewer tabs share the screen width, so the row never scrolls and the arrows stay
        // hidden. More run past the right edge: the right arrow shows that the row scrolls on.
        if(data.size() <= 5){
            leftImg.setVisibility(GONE);
            rightImg.setVisibility(GONE);
        } else {
            rightImg.setVisibility(VISIBLE);
        }
    }

    public void resetIndex(){
        beforIndex = -1;
    }
    
    /**
     * 选中对应位置的标签
     * 
     * @param beforIndex
     */
    public void selectedTab(int beforIndex) {
        // The parameter shadows the field; any index outside the row, such as -1, leaves every tab
        // in its normal state.
        int childCount = linearLayoutA.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children that are not TabItemView are skipped, but they still count as positions, so
            // indices match the row's child order.
            if (linearLayoutA.getChildAt(i) instanceof TabItemView) {
                TabItemView tabView = (TabItemView) linearLayoutA.getChildAt(i);
                if (beforIndex == i) {
                    tabView.toSelect();
                } else {
                    tabView.toNormal();
                }
            }
        }
        this.beforIndex = beforIndex;
         cursorAanimation(beforIndex);
    }

    /**
     * Scrolls so the selected tab sits in the third slot from the left, and needs at least three
     * children. With tabs 216 px wide, selecting index 4 gives 864 - 432 = 432, which puts tab 4
     * where tab 2 started. For index 0 or 1 the target is -432, and the scroll view clamps that to
     * the start. Before the first layout pass every getLeft is 0, so the target is 0.
     */
    private void cursorAanimation(int to) {
        
        if (linearLayoutA.getChildCount() > 2) {
            int from = 0;
            if (to > 1) {
                from = linearLayoutA.getChildAt(to).getLeft();
            }
            int arg1 = from - linearLayoutA.getChildAt(2).getLeft();
            horizontalScrollView.smoothScrollTo(arg1, 0);
        }
    }


    /**
     * Bounds are checked against data, and the item is then taken from the row by the same index,
     * so data and the row must stay in the same order.
     */
    public void refushData(int index,Object data){
        if(index < this.data.size()){
            ((TabItemView)linearLayoutA.getChildAt(index)).refush(data);
        }
    }
    /**
     * 设置TabSeletedItem 点击事件
     * 
     * @param listener
     */
    public void setSelectedTabListener(SelectedTabListener listener) {
        this.listener = listener;
    }

    /**
     * 动态add view
     * 
     * @param item
     */
    public void addItem(TabItemView item) {
        if (data == null) {
            data = new ArrayList<TabItemView>();
        }
        data.add(item);
        // Items added here get half the screen width and overwrite the shared width, which also
        // moves the threshold used by the arrow check.
        width = windowWidth /2;
        item.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(this);
        linearLayoutA.addView(item);
    }

    /**
     * 移除相应的TabSeletedItem
     */
    public void remove(TabItemView item) {
        if (item == null)
            return;
        // The position in data is used as the row's child index, which relies on the two lists
        // staying aligned. The remembered selection index is not shifted.
        int indexOf = data.indexOf(item);
        if (indexOf >= 0) {
            linearLayoutA.removeViewAt(indexOf);
            data.remove(item);
        }
    }


     /**
      * Inner class, so its scroll callback can reach the outer arrows, the row and the widths.
      */
     class TabHorizontalScrollView extends HorizontalScrollView{

        public TabHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public TabHorizontalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TabHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t,
                                       int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (null != rightImg && null != leftImg
                    && null != linearLayoutA) {
                // Hides both arrows when the row is too short to matter. On a 1080 px screen, five
                // 216 px tabs make 1080 < 1296 and the arrows are hidden; six tabs make 1296, and
                // the arrows are shown.
                if (linearLayoutA.getWidth() < windowWidth + width) {
                    leftImg.setVisibility(GONE);
                    rightImg.setVisibility(GONE);
                } else {
                    if (l == 0) {
                        // 滑动到左边界
                        leftImg.setVisibility(GONE);
                        rightImg.setVisibility(VISIBLE);
                    } else {
                        // Remaining width past the viewport, measured against the full screen
                        // width rather than the scroll view's own width.
                        if (linearLayoutA.getWidth() - l - windowWidth <= 0) {
                            // 滑动到右边界
                            leftImg.setVisibility(VISIBLE);
                            rightImg.setVisibility(GONE);
                        } else {
                            leftImg.setVisibility(VISIBLE);
                            rightImg.setVisibility(VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化tabMainView
     */
    private void init() {

        // 清除所有子view
        removeAllViews();
        leftImg = new ImageView(getContext());
        LinearLayout.LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        leftParams.gravity = Gravity.CENTER_VERTICAL;
        leftImg.setLayoutParams(leftParams);
        leftImg.setBackgroundResource(R.drawable.scroll_left);
        leftImg.setVisibility(GONE);
        addView(leftImg);

        horizontalScrollView = new TabHorizontalScrollView(getContext());
        LinearLayout.LayoutParams hViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // The weight lets the scroll view take whatever width the two wrap-content arrows leave.
        hViewParams.weight = 1;
        horizontalScrollView.setLayoutParams(hViewParams);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);

        linearLayoutA = new LinearLayout(getContext());
        // The inner row wraps its content, so its width is the sum of the tab widths, and the
        // arrow check compares that sum.
        LinearLayout.LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        linearLayoutA.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutA.setLayoutParams(linearLayoutParams);
        horizontalScrollView.addView(linearLayoutA);

        addView(horizontalScrollView);

        rightImg = new ImageView(getContext());
        LinearLayout.LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rightParams.gravity = Gravity.CENTER_VERTICAL;
        rightImg.setLayoutParams(rightParams);
        rightImg.setBackgroundResource(R.drawable.scroll_right);
        addView(rightImg);
        leftImg.setVisibility(GONE);
        rightImg.setVisibility(GONE);
        invalidate();
    }

    /**
     * 创建LinearLayout布局
     * 
     * @param layoutA
     * @return
     */
    private LinearLayout getContentLayout(LinearLayout layoutA) {

        // Zero or more than five tabs use a fifth of the screen, which also avoids dividing by
        // zero. Otherwise the screen is split evenly: 3 tabs on a 1080 px screen get 360 px each,
        // and 8 tabs get 216 px each, for a 1728 px row.
        if (data.size() == 0 || data.size() > 5) {
            width = windowWidth / 5;
        } else {
            width = windowWidth / data.size();
        }
        for (TabItemView item : data) {
            item.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(this);
            layoutA.addView(item);
        }
        return layoutA;
    }

    @Override
    public void onClick(View v) {
        int childCount = linearLayoutA.getChildCount();
        // The tapped tab is found by identity. The view is restyled first, then the listener gets
        // the same child index.
        for (int i = 0; i < childCount; i++) {
            View child = linearLayoutA.getChildAt(i);
            if (v == child) {
                selectedTab(i);
                if (null != listener) {
                    listener.selectedTab(i);
                }
            }
        }

    }
}
