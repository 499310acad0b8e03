/*
 * Builds a plain framework Dialog from a fixed layout and wires its single close button to
 * dismiss(); the static helper constructs and shows a new instance in one call, so nothing is kept
 * between showings.
 */
package com.dallelin.trade.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dallelin.trade.R;

/**
 * Notice that the enterprise's annual statement (年度对账单) is out; AnnualAccountModel opens it
 * when the server's pop-up flag is set. It only informs, so its one button closes it.
 */
public class AnnualAccountDialog extends Dialog {

    public AnnualAccountDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_annual_account);
        findViewById(R.id.annual_account_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call makes a fresh dialog, so two calls stack two notices on screen.
     */
    public static void enterAnnualAccountDialog(Context context) {
        new AnnualAccountDialog(context).show();
    }
}
