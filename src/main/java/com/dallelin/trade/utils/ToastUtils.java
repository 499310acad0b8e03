/*
 * Shows long or short toasts from a string or a string resource id. A null context makes every
 * call return without showing anything.
 */
package com.dallelin.trade.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast弹窗
 *
 */
public class ToastUtils {
	/** 长时间显示Toast */
	public static void showL(Context c, String msg) {
		if(c == null) return;
		// The application context is used so the toast keeps no reference to the passed activity.
		Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	/** 短时间显示Toast */
	public static void showS(Context c, String msg) {
		if(c == null) return;
		Toast.makeText(c.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/** 长时间显示Toast */
	public static void showL(Context c, int msg) {
		if(c == null) return;
		Toast.makeText(c.getApplicationContext(), c.getString(msg),
				Toast.LENGTH_LONG).show();
	}

	/** 短时间显示Toast */
    public static void showS(Context c, int msg) {
		if(c == null) return;
		Toast.makeText(c.getApplicationContext(), c.getString(msg),
                Toast.LENGTH_SHORT).show();
	}

}
