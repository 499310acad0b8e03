/*
 * A title bar that inflates a fixed layout into itself and exposes its back, title, right and
 * close text views for callers to fill in. The right and close views start hidden. The
 * navigation-style methods set the status bar icon shade through StatusBarCompat. They also make
 * the bar taller by the status bar height and pad its content down by the same amount. The icon
 * setters place a drawable beside a view's text, or clear it when given a resource id of 0 or
 * less.
 */
package com.torlalia.jsbridge.view.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlalia.jsbridge.R;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.ScreenUtil;

/**
 * 标题栏定制
 */
public class TitleBarView extends RelativeLayout {

    private TextView backBtn;
    private TextView titleView;
    private TextView rightTv;
    private TextView closeTv;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both constructors that take a style end in setContentView, so the child views and getters
     * are usable right after construction.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView();
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContentView();
    }

    /**
     * The layout is inflated with this view as parent, so its children attach directly to the bar;
     * the four fields are looked up only after that.
     */
    public void setContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        inflater.inflate(R.layout.subview_title_layout_1, this);

        backBtn = (TextView) findViewById(R.id.subview_title_layout_back_btn);

        titleView = (TextView) findViewById(R.id.subview_title_layout_name_tv);

        rightTv = (TextView) findViewById(R.id.subview_title_layout_right_tv);

        closeTv = (TextView) findViewById(R.id.subview_title_layout_close);

        rightTv.setVisibility(GONE);
        closeTv.setVisibility(GONE);
    }

    /**
     * Passes true to setAndroidNativeLightStatusBar, while setNavigationStyleWhite passes false;
     * both then resize the bar the same way.
     */
    public void setNavigationStyle(Activity context) {
        StatusBarCompat.setAndroidNativeLightStatusBar(context, true);
        changeLayout(context);
    }

    public void setNavigationStyleWhite(Activity context) {
        StatusBarCompat.setAndroidNativeLightStatusBar(context, false);
        changeLayout(context);
    }

    /**
     * Needs layout params already present, for example from inflation inside a parent. Example:
     * with a 72 px status bar and dip2px(44) returning 132, the height becomes 204 with 72 px top
     * padding. With gone true the height is 72, so only the padded strip remains and the title row
     * is hidden.
     */
    public void setTitleVisibilityWithPadding(Activity context, boolean gone) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(context);
        lp.height = statusBarHeight + ScreenUtil.dip2px(context, gone ? 0 : 44);
        setPadding(0, statusBarHeight, 0, 0);
        setLayoutParams(lp);
    }

    /**
     * Same result as setTitleVisibilityWithPadding with gone false.
     */
    private void changeLayout(Activity context) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(context);
        lp.height = statusBarHeight + ScreenUtil.dip2px(context, 44);
        setPadding(0, statusBarHeight, 0, 0);
        setLayoutParams(lp);
    }

    public TextView getBackBtn() {
        return backBtn;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightTv() {
        return rightTv;
    }

    public TextView getCloseBtn() {
        return closeTv;
    }

    public void setBackIcon(int res) {
        // Treats 0 and negative ids as "no icon" and clears the left drawable.
        if (res > 0) {
            Drawable drawable = getResources().getDrawable(res);
            // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds
            // the icon would have no size and would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            backBtn.setCompoundDrawables(drawable, null, null, null);
        } else {
            backBtn.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setRightIcon(int res) {
        if (res > 0) {
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            rightTv.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setCloseIcon(int res) {
        if (res > 0) {
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The close icon goes on the right side of its text, like the right icon.
            closeTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            closeTv.setCompoundDrawables(null, null, null, null);
        }
    }

}
