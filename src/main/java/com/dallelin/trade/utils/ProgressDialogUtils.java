/*
 * Keeps one app-wide progress dialog in a static field: showDialog opens it and closeDialog
 * dismisses it and clears the field.
 */
package com.dallelin.trade.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogUtils {

    private static ProgressDialog progressDialog;

    /**
     * 显示ProgressDialog
     *
     * @param context
     */
    public static void showDialog(Activity context, String msg) {
        // A new dialog is created only when none is showing, so repeated calls don't stack
        // dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(context, "", msg);
        }
    }

    public static void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
