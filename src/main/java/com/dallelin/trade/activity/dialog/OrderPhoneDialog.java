/*
 * A Builder inflates the layout, sets the number text and the cancel button's visibility, and
 * binds both buttons to the dialog's private onSelect. onSelect forwards true or false to the
 * listener if one was set. Only the Builder can construct the dialog, so the listener is attached
 * afterwards to the instance it returns.
 */
package com.dallelin.trade.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelin.trade.R;

/**
 * Asks whether to call a phone number of an order (driver, co-driver). The caller decides what
 * "call" does through SelectFinishClickListener: true for the call button, false for cancel.
 */
public class OrderPhoneDialog extends Dialog {

    public interface SelectFinishClickListener {
        void OnSelectFinishClickListener(boolean isfinish);
    }

    /**
     * Null until setSelectFinishClickListener is called; while it is null, both buttons just
     * dismiss.
     */
    private SelectFinishClickListener selectFinishClickListener;

    private OrderPhoneDialog(Context context) {
        super(context);
    }

    public void setSelectFinishClickListener(SelectFinishClickListener selectFinishClickListener) {
        this.selectFinishClickListener = selectFinishClickListener;
    }

    /**
     * When a listener is set, the dialog does not dismiss itself, so the listener must call
     * dismiss() or the dialog stays open.
     */
    private void onSelect(boolean isfinish) {
        if (selectFinishClickListener != null) {
            selectFinishClickListener.OnSelectFinishClickListener(isfinish);
        } else {
            dismiss();
        }
    }

    public static class Builder {
        private Context context;
        private String phoneNumber;
        /**
         * False unless showCancel(true) is called, so by default only the call button is visible.
         */
        private boolean showCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder showPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder showCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public OrderPhoneDialog create() {
            final OrderPhoneDialog dialog = new OrderPhoneDialog(context);
            // Inflated with no parent because the view is handed to setContentView below.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_phone, null);
            ((TextView) view.findViewById(R.id.order_phone_number_view)).setText(phoneNumber);
            View cancelBtn = view.findViewById(R.id.order_phone_cancel_btn);
            cancelBtn.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.onSelect(false);
                }
            });
            view.findViewById(R.id.order_phone_call_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.onSelect(true);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
