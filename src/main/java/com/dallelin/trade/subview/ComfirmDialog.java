/*
 * Confirmation dialog with a message, an optional icon beside it, and cancel and agree buttons,
 * built only through its Builder. The Builder's setters store values in fields of the wrapped
 * dialog. onCreate runs on the first show, inflates the layout and applies those values, so every
 * setting must be made before showing. The window is 282dp wide and wraps its content height. Both
 * buttons report through one DialogInterface.OnClickListener, which tells them apart by
 * BUTTON_NEGATIVE and BUTTON_POSITIVE.
 */
package com.dallelin.trade.subview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.ScreenUtil;

/**
 * 通用提示dialog
 */
public class ComfirmDialog extends Dialog{

    /**
     * Side of the message text where the icon is placed; Gravity.LEFT unless the two-argument
     * setMsgImageId sets another.
     */
    private int gravityType = Gravity.LEFT;
    private String msgTitleStr;
    private TextView msgView;
    private TextView cancelView;
    private TextView agreeView;
    private DialogInterface.OnClickListener onClickListener;
    /**
     * -1 means no icon; only positive resource ids are drawn.
     */
    private int msgImageId = -1;
    private int width = -1;//-1为默认，

    private ComfirmDialog(Context context, int themeResId) {
        super(context, R.style.PromptDialogStyle);
    }

    private ComfirmDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_lng_normal_dialog_layout);
        msgView = (TextView)findViewById(R.id.t_lng_dialog_msg_view);
        cancelView = (TextView)findViewById(R.id.t_lng_cancel_view);
        agreeView = (TextView)findViewById(R.id.t_lng_agree_view);
        initView();

        initDisplayView();
    }

    private void initView(){
        // A null title keeps whatever text the layout file defines.
        if(msgTitleStr != null){
            msgView.setText(msgTitleStr);
        }

        if(msgImageId > 0){
            Drawable drawable = getContext().getResources().getDrawable(msgImageId);
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // Gravity values other than these four sides place no icon, but the padding below is
            // still applied.
            if(gravityType == Gravity.LEFT){
                msgView.setCompoundDrawables(drawable, null, null, null);
            }else if(gravityType == Gravity.RIGHT){
                msgView.setCompoundDrawables(null, null, drawable, null);
            }else if(gravityType == Gravity.TOP){
                msgView.setCompoundDrawables(null, drawable, null, null);
            }else if(gravityType == Gravity.BOTTOM){
                msgView.setCompoundDrawables(null, null, null, drawable);
            }

            // 15dp gap between the icon and the message text.
            msgView.setCompoundDrawablePadding(ScreenUtil.dip2px(getContext(), 15));
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.onClick(ComfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                // Cancel notifies the listener first, then closes the dialog.
                cancel();
            }
        });

        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    // Agree only notifies; the dialog stays open until the listener dismisses it.
                    onClickListener.onClick(ComfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    private void initDisplayView(){
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is always 282dp in pixels; height wraps the content.
        layoutParams.width = ScreenUtil.dip2px(getContext(), 282);
        window.setAttributes(layoutParams);
    }

    private void setMsgTitleStr(String msgTitleStr) {
        this.msgTitleStr = msgTitleStr;
    }

    private void setMsgImageId(int msgImageId) {
        this.msgImageId = msgImageId;
    }

    private void setMsgImageId(int msgImageId, int gravityType) {
        this.gravityType = gravityType;
        this.msgImageId = msgImageId;
    }

    private void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void setWidth(int width) {
        this.width = width;
    }


    public static class Builder {

        /**
         * One dialog instance is created with the builder, and each setter changes that instance.
         */
        private ComfirmDialog comfirmDialog;

        public Builder(Context context){
            comfirmDialog = new ComfirmDialog(context);
        }

        public Builder setMsgTitleStr(String msgTitleStr) {
            comfirmDialog.setMsgTitleStr(msgTitleStr);
            return this;
        }

        public Builder setMsgImageId(int msgImageId) {
            comfirmDialog.setMsgImageId(msgImageId);
            return this;
        }

        public Builder setMsgImageId(int msgImageId, int gravityType) {
            comfirmDialog.setMsgImageId(msgImageId, gravityType);
            return this;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener onClickListener) {
            comfirmDialog.setOnClickListener(onClickListener);
            return this;
        }

        public Builder setWidth(int width) {
            comfirmDialog.setWidth(width);
            return this;
        }

        /**
         * Returns the same instance on every call and does not show it.
         */
        public ComfirmDialog builder(){
            return comfirmDialog;
        }
    }



}
