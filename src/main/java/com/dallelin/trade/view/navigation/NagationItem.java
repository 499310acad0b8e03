/*
 * A tab item that inflates a title text and an underline view into itself. toSelect shows the line
 * and draws the title bold in the selected color, and toNormal hides the line and restores the
 * plain style. The view fields are filled only by initView, so the style and refresh methods check
 * them for null first.
 */
package com.dallelin.trade.view.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.viewunit.tabview.TabItemView;

public class NagationItem extends TabItemView {
    private TextView textView;
    private String titleStr;
    private View lineView;

    /**
     * The title is stored before initView runs, so it can be applied as soon as the views exist.
     */
    public NagationItem(Context context, String title) {
        super(context);
        titleStr = title;
        initView();
    }

    /**
     * This constructor does not call initView, so the view fields stay null unless it is called
     * elsewhere.
     */
    public NagationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.subview_navagation_item, this);
        textView = (TextView) rootView.findViewById(R.id.navagation_bar_title_view);
        lineView = rootView.findViewById(R.id.navagation_bar_Line_view);
        lineView.setVisibility(GONE);
        if(null != titleStr){
            textView.setText(titleStr);
        }
    }

    @Override
    public void refush(Object data) {
        // Only String data changes the title; any other object, or null, is ignored.
        if (null != data && data instanceof String) {
            titleStr = (String) data;
            if (null != textView) {
                textView.setText(titleStr);
            }
        }

    }

    @Override
    public void toSelect() {
        // textView is set in the same initView call as lineView, so the single null check covers
        // both.
        if (null != lineView) {
            lineView.setVisibility(VISIBLE);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextColor(Color.parseColor("#FF0473FF"));
        }

    }

    @Override
    public void toNormal() {
        if (null != lineView) {
            lineView.setVisibility(GONE);
            textView.getPaint().setFakeBoldText(false);
            textView.setTextColor(Color.parseColor("#FF737782"));
        }
    }

}
