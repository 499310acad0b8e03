/*
 * A full-width dialog pinned to the top of the screen shows a title, a message and two buttons,
 * and hands each button click to a caller-supplied listener. initDialog can run before or after
 * the views exist. Before, it only stores the values, and onCreateView applies them later. After,
 * it also writes them straight into the views. Either button reports which side was pressed, along
 * with the stored permission array, and then dismisses the dialog.
 */
package com.dallelin.util;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallelin.base.R;
import com.dallelin.utils.StringUtil;

public class PermissionAlertDialog extends DialogFragment {
    /**
     * These four strings are held so that onCreateView can apply them when initDialog ran before
     * the views were inflated.
     */
    private String titleStr;
    private String msgStr;
    private String leftBtnStr;
    private String rightBtnStr;
    /**
     * These stay null until onCreateView runs, and initDialog tests them to decide whether to
     * update the live views.
     */
    private TextView leftBtn,rightBtn,titleView,msgView;
    private OnClickListener listener;
    /**
     * This array is handed unchanged to the listener on either click; the dialog itself never
     * reads its entries.
     */
    private String[] permission;

    /**
     * 初始化
     */
    public void initDialog(String titleStr, String msgStr, String leftBtnStr, String rightBtnStr,String[] permission, OnClickListener listener){
        // Storing the values first lets a later onCreateView pick them up even when the views
        // below are still null.
        this.titleStr=titleStr;
        this.msgStr=msgStr;
        this.leftBtnStr=leftBtnStr;
        this.rightBtnStr=rightBtnStr;
        this.listener=listener;
        this.permission=permission;
        // Unlike onCreateView, this path sets the text without an emptiness check, so a null or
        // empty string here overwrites the layout's text.
        if(titleView != null)
            titleView.setText(titleStr);
        if(msgView != null)
            msgView.setText(msgStr);
        if(leftBtn != null) {
            leftBtn.setText(leftBtnStr);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read from the field at click time, but permission is the
                    // value captured from this call's argument.
                    if (PermissionAlertDialog.this.listener != null)
                        PermissionAlertDialog.this.listener.onClickBtn(false,permission);
                    dismiss();
                }
            });
        }
        if(rightBtn != null) {
            rightBtn.setText(rightBtnStr);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PermissionAlertDialog.this.listener != null)
                        PermissionAlertDialog.this.listener.onClickBtn(true,permission);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted here, once the dialog's window exists, to stretch it to full
        // width and anchor it at the top.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.alpha = 1.0f;
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        wl.dimAmount=0.0f;
        window.setAttributes(wl);
        window.setGravity(Gravity.TOP);
        // Cancelling with the back key closes the dialog without any listener callback, because
        // only the two buttons call onClickBtn.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain all four ids, or findViewById returns null and the
        // setOnClickListener calls below throw.
        View view = inflater.inflate(R.layout.alert_dialog_layout,container);
        titleView = (TextView) view.findViewById(R.id.title_view);
        msgView = (TextView) view.findViewById(R.id.message_view);
        leftBtn = (TextView) view.findViewById(R.id.button_left);
        rightBtn = (TextView) view.findViewById(R.id.button_right);
        // Only strings that StringUtil.isNotEmpty accepts replace the layout's own text, so unset
        // values keep the layout defaults.
        if(StringUtil.isNotEmpty(msgStr))
            msgView.setText(msgStr);
        if(StringUtil.isNotEmpty(titleStr))
            titleView.setText(titleStr);
        if(StringUtil.isNotEmpty(leftBtnStr))
            leftBtn.setText(leftBtnStr);
        if(StringUtil.isNotEmpty(rightBtnStr))
            rightBtn.setText(rightBtnStr);
        // The left button reports false and the right button reports true.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickBtn(false,permission);
                dismiss();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onClickBtn(true,permission);
                dismiss();
            }
        });
        return view;
    }

    /**
     * isRightClick is true only for the right button, and permission is the array last given to
     * initDialog.
     */
    public interface OnClickListener{
        void onClickBtn(boolean isRightClick,String[] permission);
    }
}
