/*
 * Two-level region wheel picker built on the wheelpicker library's LinkagePicker. The constructor
 * applies the linkDialog theme, and initData restyles the title bar and wheels and loads data from
 * AreaLikeProvider. The mask view is turned off.
 */
package com.dallelin.trade.view.areapicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;

import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.torlalia.jsbridge.utils.ScreenUtils;
import com.dallelin.trade.R;

/**
 * 区域联动选择器，只有两级
 */
public class AreaLikePicker extends LinkagePicker {
    private int lastDialogStyle;

    public AreaLikePicker(Activity activity) {
        super(activity, R.style.linkDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * super.initData must run first so the base picker's views exist before their text, colors and
     * sizes are overwritten here.
     */
    @Override
    protected void initData() {
        super.initData();
        //手动修改布局样式
        setBackgroundResource(R.drawable.shape_bottom_radius_12);
        cancelView.setText("取消");
        cancelView.setTextSize(16);
        cancelView.setTextColor(0xFF0081FF);
        okView.setTextColor(0xFF0081FF);
        okView.setText("选择");
        okView.setTextSize(16);
        titleView.setTextColor(0xFF1C1C1E);
        titleView.setText("场站区域");
        titleView.setTextSize(17);
        titleView.setTypeface(null, Typeface.BOLD);
        // Region data is loaded here; AreaLikeProvider reads the province list in its constructor,
        // so each initData call builds a fresh copy.
        wheelLayout.setData(new AreaLikeProvider(getContext()));
        wheelLayout.setAtmosphericEnabled(true);
        wheelLayout.setVisibleItemCount(5);
        wheelLayout.setCyclicEnabled(false);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setIndicatorColor(0xFFF2F4F8);
        // One dp converted to pixels, e.g. density 3 gives 3.
        wheelLayout.setIndicatorSize((int) (contentView.getResources().getDisplayMetrics().density * 1));
        wheelLayout.setTextColor(0xFF1C1C1E);
        wheelLayout.setSelectedTextColor(0xFF565961);
        wheelLayout.setSelectedTextBold(true);
        // Wheel text and spacing sizes are given in pixels, so dip values go through
        // ScreenUtils.dip2px.
        wheelLayout.setSelectedTextSize(ScreenUtils.dip2px(getContext(),17));
        wheelLayout.setTextSize(ScreenUtils.dip2px(getContext(),14));
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xFFF2F4F8);
        wheelLayout.setCurtainCorner(1);
        wheelLayout.setCurtainRadius(ScreenUtils.dip2px(getContext(),4));
        wheelLayout.setCurvedEnabled(true);
        wheelLayout.setCurvedMaxAngle(15);
        wheelLayout.setItemSpace(ScreenUtils.dip2px(getContext(),44));

    }

    /**
     * Returning false tells the base picker not to show its mask view.
     */
    @Override
    protected boolean enableMaskView() {
        return false;
    }
}
