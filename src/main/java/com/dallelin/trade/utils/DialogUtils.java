/*
 * Builds and shows common dialogs. The showAlertDialog variants all create an AlertDialogFragment
 * and pass it to show. show uses the fragment when the context is a FragmentActivity and otherwise
 * falls back to a plain system AlertDialog with the same title and message. The getConfirmDialog
 * methods return a dialog that is already showing, while getMsgDialog and getSearchDialog return
 * configured dialogs that the caller still has to show.
 */
package com.dallelin.trade.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.fragment.dialog.PromptDialog;
import com.dallelin.trade.view.DateAndTime;

/**
 * 常用对话框
 */
public class DialogUtils {

    /**
     * One fragment tag is shared by every alert, so each one is added to the fragment manager
     * under the same tag.
     */
    private static final String TAG_ALERT = "AlertDialogFragment";

    /**
     * 两个按钮（取消/确定）的提示框
     */
    public static void showAlertDialog(Context context, String title, String message, AlertDialogFragment.AlertDialogOnClickListener listener) {
        show(context, AlertDialogFragment.newInstance(0, title, message, null, listener), title, message, listener);
    }

    /**
     * 自定义按钮文字的提示框
     */
    public static void showAlertDialog(Context context, String title, String message, String btn1Str, String btn2Str,
                                       boolean isShowRB, boolean isOnlyPosiButton, AlertDialogFragment.AlertDialogOnClickListener listener) {
        show(context, AlertDialogFragment.newInstance(0, title, message, btn1Str, btn2Str, isShowRB, isOnlyPosiButton, listener), title, message, listener);
    }

    /**
     * 只有确定按钮的提示框
     */
    public static void showAlertDialog1(Context context, String title, String message, AlertDialogFragment.AlertDialogOnClickListener listener) {
        show(context, AlertDialogFragment.newInstance(0, title, message, null, true, listener), title, message, listener);
    }

    /**
     * 带标题栏样式的提示框
     */
    public static void showAlertDialogWithTitlebar(Context context, String title, String message, AlertDialogFragment.AlertDialogOnClickListener listener) {
        show(context, AlertDialogFragment.newInstance(0, title, message, null, PromptDialog.VIEW_STYLE_TITLEBAR, listener), title, message, listener);
    }

    /**
     * The fallback always builds the same two-button dialog, so custom button texts, positive-only
     * mode and the title-bar style apply only on the fragment path. listener may be null, in which
     * case either button simply dismisses the dialog.
     */
    private static void show(Context context, AlertDialogFragment fragment, String title, String message, final AlertDialogFragment.AlertDialogOnClickListener listener) {
        if (context instanceof FragmentActivity) {
            // Returning here keeps the system dialog from also being shown.
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(), TAG_ALERT);
            return;
        }
        // 非 FragmentActivity 时用系统对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
        builder.show();
    }

    /**
     * 确认框（已显示）
     */
    public static AlertDialog getConfirmDialog(Activity activity, String title, String message, DialogInterface.OnClickListener positiveListener) {
        // Passing null as the negative listener leaves 取消 as a plain dismiss button.
        return getConfirmDialog(activity, title, message, positiveListener, null);
    }

    public static AlertDialog getConfirmDialog(Activity activity, String title, String message,
                                               DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", positiveListener);
        builder.setNegativeButton("取消", negativeListener);
        // builder.show() creates and shows the dialog in one step, so the caller gets a visible
        // dialog it can dismiss later.
        return builder.show();
    }

    /**
     * 显示一个自定义视图的居中对话框（未显示）
     */
    public static Dialog getMsgDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, because window features
        // can't be changed once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The window spans the full screen width and sizes its height to the content view.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * 从右侧弹出的筛选对话框（未显示）
     */
    public static Dialog getSearchDialog(Activity activity, View searchView) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(searchView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Top-end gravity with full height docks the panel to the right edge in left-to-right
            // layouts, like a side drawer.
            window.setGravity(Gravity.END | Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /**
     * 选择日期和时间
     */
    public static void showDateAndTimeDialog(Activity activity, final DateAndTime.OnTimeGetter getter) {
        final DateAndTime dateAndTime = new DateAndTime(activity);
        new AlertDialog.Builder(activity)
                .setView(dateAndTime)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getter != null) {
                            // The getter receives the picker's getDayAndTime result only when 确定
                            // is tapped; 取消 just dismisses without calling it.
                            getter.getDateTime(dateAndTime.getDayAndTime());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
