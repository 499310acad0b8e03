/*
 * Filter button for a list header, made of a title, a down arrow whose look follows the selected
 * state, an optional "more" marker and a second arrow used for ordering. The constructor inflates
 * the layout and caches the four child views, and every later call only changes their text, color,
 * image or visibility. Only the two-argument constructor exists, so the view is built from XML or
 * with null attributes.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

/**
 * 交易-求购列表-筛选按钮
 */

public class QiugouSelectItem extends LinearLayout {

    private TextView txt_title;
    private ImageView rad;
    private ImageView moreOnView;  // 更多标识
    private ImageView orderRadView;

    public QiugouSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.t_view_qiugouselectitem, this);
        txt_title = (TextView) findViewById(R.id.qiugou_list_txt);
        rad = (ImageView) findViewById(R.id.qiugou_list_rad);
        moreOnView = (ImageView) findViewById(R.id.qiugou_list_txt_more);
        orderRadView = (ImageView) findViewById(R.id.qiugou_list_order_rad);
    }

    /**
     * Swaps the title color and the arrow image together for the two states. super.setSelected is
     * not called, so isSelected() and any selector drawables on this view keep their earlier
     * state.
     */
    @Override
    public void setSelected(boolean selected) {

        int color;
        int d;
        if (selected) {
            color = R.color.bule_text;
            d = R.drawable.b_arrow_d;
        } else {
            color = R.color.usertext;
            d = R.drawable.g_arrow_d;
        }
        txt_title.setTextColor(getResources().getColor(color));
        rad.setImageResource(d);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }

    public void setTitle(int res) {
        txt_title.setText(res);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden marker takes no space in the row.
     */
    public void setMoreFlag(boolean flag) {
        if (flag)
            moreOnView.setVisibility(VISIBLE);
        else
            moreOnView.setVisibility(GONE);
    }

    /**
     * Switches the row to ordering mode by hiding the plain arrow and showing the ordering arrow.
     * Nothing here switches it back.
     */
    public void isOrderListRaw() {
        rad.setVisibility(View.GONE);
        orderRadView.setVisibility(View.VISIBLE);
    }

    /**
     * true shows arrows_db and false shows arrows_upb. Call isOrderListRaw first, or the image is
     * set on a view that may not be visible.
     */
    public void setOrderRedBg(boolean flag) {
        int res = flag ? R.drawable.arrows_db : R.drawable.arrows_upb;
        orderRadView.setImageResource(res);
    }
}
