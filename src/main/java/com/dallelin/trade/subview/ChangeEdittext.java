/*
 * EditText that, on every touch, reports its y position within the window to the attached
 * BaojiaAddActivity through setActionY. Until setAttachView is called, touches report nothing.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dallelin.trade.activity.BaojiaAddActivity;

public class ChangeEdittext  extends EditText {


    private BaojiaAddActivity activity;
    public void setAttachView(BaojiaAddActivity act){
        this.activity=act;
    }
    public ChangeEdittext(Context context) {
        super(context);
        initView();
    }

    public ChangeEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        //触摸时把输入框在窗口中的纵坐标告诉界面
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activity!=null){
                    int[] point = new int[2];

                    ChangeEdittext.this.getLocationInWindow(point);
                    // point[1] is the view's top y coordinate in the window, in pixels, as filled
                    // in by getLocationInWindow.
                    activity.setActionY(point[1]);

                }
                // Returning false leaves the touch unconsumed, so the EditText's normal focus and
                // cursor handling still run.
                return false;
            }
        });



    }
}
