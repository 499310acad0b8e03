/*
 * A settings-style row that inflates its layout into itself and lets callers fill in the title,
 * the value on the right, an optional icon, a required mark and a badge. Both constructors run
 * initView, which caches the child views, so every setter can use those cached references as soon
 * as the row is constructed. The init overloads build on each other: the three-argument one reuses
 * the two-argument one, then decides whether the icon is shown.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

/**
 * Row with an optional icon, a title, a small badge (info view), a value on the right (detail
 * view) and a trailing arrow.
 */
public class InfoView extends LinearLayout {

    private ImageView iconView;
    private TextView mustView;
    private TextView titleView;
    private TextView infoView;
    private TextView detailView;
    private ImageView arrowView;

    public InfoView(Context context) {
        super(context);
        initView();
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Orientation is set before inflating so the inflated content stacks vertically inside
        // this LinearLayout.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_info_layout, this);
        iconView = (ImageView) findViewById(R.id.t_view_info_icon_view);
        mustView = (TextView) findViewById(R.id.t_view_info_must_view);
        titleView = (TextView) findViewById(R.id.subview_info_title_view);
        infoView = (TextView) findViewById(R.id.t_view_info_other_view);
        detailView = (TextView) findViewById(R.id.subview_info_detail_view);
        arrowView = (ImageView) findViewById(R.id.t_view_info_arrow_view);
    }

    public void init(String title) {
        titleView.setText(title);
    }

    public void init(String title, String value) {
        titleView.setText(title);
        detailView.setText(value);
    }

    /**
     * An iconRes of zero or less hides the icon.
     */
    public void init(String title, String value, int iconRes) {
        init(title, value);
        // Zero is never a valid resource id, so any value up to zero means no icon. For example,
        // init("Phone", "138", 0) hides the icon instead of trying to load resource 0.
        if (iconRes > 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    public void setData(String value) {
        detailView.setText(value);
    }

    public void setIsMust(boolean isMust) {
        mustView.setVisibility(isMust ? VISIBLE : GONE);
    }

    /**
     * Gives the badge a background and a text colour; the caller shows it and sets its text.
     */
    public void setOtherInfoWithBackground(int backgroundRes, int textColorRes) {
        infoView.setBackgroundResource(backgroundRes);
        // textColorRes is a colour resource id that is resolved here, not an ARGB value, so pass
        // an R.color id rather than a colour int.
        infoView.setTextColor(getResources().getColor(textColorRes));
    }

    public void cancelArrowImg() {
        // GONE rather than INVISIBLE, so the value on the right takes over the arrow's space
        // instead of leaving a gap.
        arrowView.setVisibility(GONE);
    }

    public void showArrowImage() {
        arrowView.setVisibility(VISIBLE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getInfoView() {
        return infoView;
    }

    public TextView getDetailView() {
        return detailView;
    }
}
