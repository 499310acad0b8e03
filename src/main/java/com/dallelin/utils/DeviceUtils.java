/*
 * Both public methods funnel into showDialog, which shows an AlertDialog at once and, on the
 * positive button, hands the number to the dialler with its dashes removed. The Context must be
 * able to host a dialog, so an Activity is needed.
 */
package com.dallelin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dial dialogs: the customer-service hotline, or a given number. Dialling only fills in the
 * dialler (ACTION_DIAL); the user still places the call.
 */
public class DeviceUtils {
    private static final String HOTLINE = "400-000-0000";

    /** Asks to dial the customer-service hotline. */
    public static void showDianhua(Context context) {
        showDialog(context, "全国服务热线", HOTLINE);
    }

    /** Asks to dial the given number. */
    public static void showzhidingDianhua(Context context, String phone) {
        showDialog(context, "拨打电话", phone);
    }

    private static void showDialog(final Context context, String title, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(phone);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dashes are stripped, e.g. "12-34" becomes "tel:1234"; a null phone throws here
                // when the button is pressed, not when the dialog opens.
                intent.setData(Uri.parse("tel:" + phone.replace("-", "")));
                context.startActivity(intent);
            }
        });
        // A null listener just dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
