/*
 * Shows a centered, full-width dialog with an optional message and an optional cancel button,
 * built through the nested Builder, which creates the dialog at once and sets its fields before it
 * is shown. On first show, onCreate inflates the layout, binds the views in setView and then sizes
 * the window. showCancel and msg must be set before that first show, because setView reads them
 * only then. Each button reports the user's choice to the registered listener, true for ok and
 * false for cancel, and neither click handler dismisses the dialog.
 */
package com.dallelin.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.StringUtil;

public class DeliveryDialog extends Dialog {

    private TextView msgView;
    private TextView titleView;
    private TextView okBtn;
    private TextView cancelBtn;

    private String msg;

    /**
     * Read once in setView, so changing it after the dialog is first shown has no effect.
     */
    private boolean showCancel = true;
    private boolean isExpand = false;

    private SelectFinishClickListener selectFinishClickListener;

    public interface SelectFinishClickListener {
        /**
         * Called with true from the ok button and false from the cancel button.
         */
        void OnSelectFinishClickListener(boolean isChooseLeft);
    }

    /**
     * Only the Builder creates instances, using the notitledialog style.
     */
    private DeliveryDialog(Context context) {
        super(context, R.style.notitledialog);
    }

    private void setShowCancel(boolean showCancel){
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_dialog_delivery);
        // Touches outside the window do not cancel the dialog, so the user has to choose through
        // the buttons.
        setCanceledOnTouchOutside(false);
        setView();
        setDialogStyle();
    }

    private void setView() {
        titleView = findViewById(R.id.t_dialog_delivery_title);
        msgView = findViewById(R.id.t_dialog_delivery_msg);
        okBtn = findViewById(R.id.t_tv_ok);
        cancelBtn = findViewById(R.id.t_tv_cancel);
        cancelBtn.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        // When StringUtil.isNotEmpty rejects msg, the message view is hidden and its text is set
        // to an empty string.
        msgView.setVisibility(StringUtil.isNotEmpty(msg) ? View.VISIBLE : View.GONE);
        msgView.setText(StringUtil.isNotEmpty(msg) ? msg : "");

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set any time before the user
                // taps a button.
                if (selectFinishClickListener != null){
                    selectFinishClickListener.OnSelectFinishClickListener(true);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectFinishClickListener != null){
                    selectFinishClickListener.OnSelectFinishClickListener(false);
                }
            }
        });

    }


    private void setDialogStyle() {
        Window window = getWindow();
        // Zero decor padding lets the MATCH_PARENT width set below reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Changes to lp take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
    }

    public void setSelectFinishClickListener(SelectFinishClickListener selectFinishClickListener) {
        this.selectFinishClickListener = selectFinishClickListener;
    }

    private void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Builder {

        private Context context;
        private TextView fromView;
        private boolean singleCheck;
        private boolean showCancel;

        private DeliveryDialog dialog;

        public Builder(Context context) {
            this.context = context;
            // The dialog is built here, so showCancel and showMsg only set fields on that one
            // instance.
            dialog = new DeliveryDialog(context);
        }

        public Builder showCancel(boolean isShow){
            dialog.setShowCancel(isShow);
            return this;
        }

        public Builder showMsg(String msg){
            dialog.setMsg(msg);
            return this;
        }

        /**
         * Returns the same instance on every call, so calling create twice does not make a second
         * dialog.
         */
        public DeliveryDialog create() {
            return dialog;
        }
    }
}
