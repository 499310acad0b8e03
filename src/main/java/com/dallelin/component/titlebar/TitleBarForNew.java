/*
 * Standard title bar with a centred title, a left back area, an optional left text and two
 * right-hand controls, inflated into this RelativeLayout. The constructor caches the inner views
 * and routes the right and left-layout clicks to onClick, where only the left layout has a default
 * action: finishing the hosting Activity. Callers can replace those listeners, read the views
 * through getters, or switch the bar and system status bar to a white style with
 * setNavigationStyleWhite.
 */
package com.dallelin.component.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dallelin.iot.R;
import com.dallelin.utils.ScreenUtil;

public class TitleBarForNew extends RelativeLayout implements View.OnClickListener {
    private TextView txt_title;
    private ImageView ibt_left;
    private ImageView ibt_right2;
    private TextView ibt_right;
    private RelativeLayout relativeLayout;
    private RelativeLayout leftLayout;
    private TextView leftTextView;
    private RelativeLayout root;

    public TitleBarForNew(Context context) {
        this(context, null);
    }

    public TitleBarForNew(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor nothing is inflated, so every view field stays null there.
        if(isInEditMode()){
            return;
        }

        setBackgroundColor(getResources().getColor(R.color.bule_bg));
        setMinimumHeight(ScreenUtil.dip2px(getContext(),48));
        LayoutInflater.from(context).inflate(R.layout.view_base_title_layout, this);

        root = findViewById(R.id.titlebar_backview);
        // Both fields point at the same back view, so setBackColor and setNavigationStyleWhite
        // colour the same view.
        relativeLayout = root;

        txt_title = findViewById(R.id.titlebar_title_name);
        ibt_left =  findViewById(R.id.titlebar_btn_left);
        ibt_right2 = findViewById(R.id.titlebar_btn_right2);
        ibt_right =  findViewById(R.id.titlebar_btn_right);
        leftLayout = findViewById(R.id.titlebar_btn_left_layout);
        leftTextView = findViewById(R.id.titlebar_btn_left_tv);
        // The left text is hidden by default, and callers reveal it through getLeftTextView.
        leftTextView.setVisibility(GONE);
        // Both right controls get this listener, but onClick has no case for them, so they do
        // nothing until replaced.
        ibt_right.setOnClickListener(this);
        ibt_right2.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    /**
     * 设置标题
     */
    public void setTitle(String sequence) {
        txt_title.setText(sequence);
    }

    /**
     * 设置标题
     */
    public void setTitle(int stringResId) {
        txt_title.setText(stringResId);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public ImageView getBtnLeft() {
        return ibt_left;
    }

    public TextView getBtnRight() {
        return ibt_right;
    }

    /**
     * Replaces the default listener on the text button only; the second right button is unchanged.
     */
    public void setRightBtnOnClick(OnClickListener onClickListener) {
        ibt_right.setOnClickListener(onClickListener);
    }

    public TextView getTitleTxt() {
        return txt_title;
    }

    /**
     * Sets the background colour of the title bar's back view.
     */
    public void setBackColor(int mcolor) {
        relativeLayout.setBackgroundColor(mcolor);
    }

    public View getLeftlayout() {
        return leftLayout;
    }

    /**
     * Overrides the default finish-on-tap for the left layout and sets the same listener on the
     * left icon.
     */
    public void setLeftBtnOnClick(OnClickListener onClickListener) {
        leftLayout.setOnClickListener(onClickListener);
        ibt_left.setOnClickListener(onClickListener);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_btn_left_layout) {
            scanForActivity(getContext()).finish();
        }
    }

    public ImageView getBtn_right2() {
        return ibt_right2;
    }

    /**
     * Only reassigns the field. getBtn_right2 and setNavigationStyleWhite then act on the given
     * view.
     */
    public void setBtn_right2(ImageView btn_right2) {
        this.ibt_right2 = btn_right2;
    }

    /**
     * Same unwrapping as in TitleBarForIndex, returning null when no Activity is found.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }

    /**
     * 状态栏设置背景
     */
    public void setNavigationStyleWhite(Activity activity) {
        root.setBackgroundColor(getResources().getColor(R.color.white));
        txt_title.setTextColor(Color.parseColor("#1C1C1C"));
        ibt_right.setTextColor(Color.parseColor("#1C1C1C"));
        leftTextView.setTextColor(Color.parseColor("#1C1C1C"));
        // SRC_IN keeps each icon's shape but paints its pixels black.
        ibt_left.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        ibt_right2.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        // Sets the system bars to white, then asks for dark status-bar icons, and init applies the
        // settings to the activity.
        ImmersionBar.with(activity).barColor(R.color.white);
        ImmersionBar.with(activity).statusBarDarkFont(true).init();

    }
}
