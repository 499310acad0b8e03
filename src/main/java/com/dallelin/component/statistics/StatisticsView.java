/*
 * Shows one statistic row: a label and an icon next to a count that stays in a loading state until
 * data arrives. The constructor inflates the row layout into this horizontal, white, side-padded
 * view and caches its children. Callers set the label and icon with initUI, then call refush once
 * the value is ready.
 */
package com.dallelin.component.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallelin.iot.R;
import com.dallelin.utils.ScreenUtil;

public class StatisticsView extends LinearLayout {
    private TextView companyTv;
    private TextView companyNumTv;
    private ImageView companyIv;
    private ProgressBar bar;

    public StatisticsView(Context context) {
        this(context, null);
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        setPadding(ScreenUtil.dip2px(context,15),0,ScreenUtil.dip2px(context,15),0);
        // Inflates with this view as the parent, so the layout's children become direct children
        // of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_main_statistic,this);
        companyTv = findViewById(R.id.layout_main_statistic_company_tv);
        companyNumTv = findViewById(R.id.layout_main_statistic_company_num_tv);
        companyIv = findViewById(R.id.rightImageView);
        bar = findViewById(R.id.layout_main_statistic_company_num_tv_loading);
    }

    public void initUI(String company,int iconId){
        companyTv.setText(company);
        // The icon is applied as the ImageView background rather than its image source.
        companyIv.setBackgroundResource(iconId);
    }
    /**
     * Hides the progress bar before showing the text, so the loading indicator is replaced by the
     * value.
     */
    public void refush(String des){
        bar.setVisibility(GONE);
        companyNumTv.setText(des);
    }
}
