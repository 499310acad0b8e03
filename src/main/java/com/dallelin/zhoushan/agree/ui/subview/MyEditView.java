/*
 * Subclass of EditView that supplies its own layout: resetView inflates view_edit_layout into this
 * view, and cancelUnit can hide the unit label.
 */
package com.dallelin.zhoushan.agree.ui.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dallelin.iot.R;
import com.dallelin.trade.subview.EditView;

public class MyEditView extends EditView {
    public MyEditView(Context context) {
        super(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void resetView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_layout,this);
    }

    /**
     * Uses GONE so the hidden unit takes no space. The layout must already be inflated through
     * resetView, or findViewById returns null here.
     */
    public void cancelUnit(){
        findViewById(R.id.eidt_tv_unit_view).setVisibility(View.GONE);
    }
}
