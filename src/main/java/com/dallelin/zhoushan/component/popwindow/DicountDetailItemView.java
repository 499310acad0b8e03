/*
 * A white row showing one promotion group: a title above a RecyclerView whose rows come from
 * DiscountDetailListItemAdapter. Every constructor ends in initView, which builds the views and
 * the adapter once, so setDate can refill the title and the list at any later time.
 */
package com.dallelin.zhoushan.component.popwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.iot.R;
import com.dallelin.trade.view.MyDecoration;
import com.dallelin.trade.view.viewmanager.FullyLinearLayoutManager;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.zhoushan.agree.ui.adapter.DiscountDetailListItemAdapter;
import com.dallelin.zhoushan.agree.ui.entity.PromotionInfoViewItem;

public class DicountDetailItemView extends LinearLayout {

    private TextView titleView;

    private RecyclerView dicountListView;

    private DiscountDetailListItemAdapter adapter;

    public DicountDetailItemView(Context context) {
        this(context, null);
    }

    public DicountDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DicountDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Padding is 15dp on the left, top and right and 0 at the bottom, converted to pixels by
        // ScreenUtil.dip2px.
        this.setPadding(ScreenUtil.dip2px(getContext(), 15), ScreenUtil.dip2px(getContext(), 15), ScreenUtil.dip2px(getContext(), 15), 0);
        this.setBackgroundColor(getResources().getColor(R.color.white));
        // Inflating with this as root attaches the layout's views to this row, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.item_dicount_detail_view, this);
        titleView = (TextView) findViewById(R.id.item_discount_detail_title_view);
        dicountListView = (RecyclerView) findViewById(R.id.item_discount_detail_list_view);
        adapter = new DiscountDetailListItemAdapter(getContext());
        dicountListView.addItemDecoration(new MyDecoration(getContext(), 1, ScreenUtil.dip2px(getContext(), 15), getResources().getColor(R.color.transparent)));
        dicountListView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        dicountListView.setAdapter(adapter);
    }

    /**
     * Replaces the title and hands the group's items to the adapter; a null bean throws
     * NullPointerException.
     */
    public void setDate(PromotionInfoViewItem bean) {
        titleView.setText(bean.getTitleName());
        adapter.setData(bean.getItems());
    }
}
