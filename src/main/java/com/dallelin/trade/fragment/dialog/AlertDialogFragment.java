/*
 * Builds a PromptDialog from values that the newInstance overloads put into the arguments bundle:
 * icon, title, message, button flags, optional button labels and view style. The click listener
 * and content view are kept in static fields instead, shared by every instance; each factory call
 * replaces them and they are not saved in the bundle. onCreateDialog reads the bundle back, falls
 * back to default title and button labels, and picks the button layout. Without a listener it
 * shows at most a plain dismiss button. With one it shows either a single positive button or a
 * positive and negative pair.
 */
package com.dallelin.trade.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dallelin.utils.StringUtil;

public class AlertDialogFragment extends DialogFragment {
    /**
     * Shared by all instances, so showing a second dialog replaces the listener of one still open.
     */
    private static AlertDialogOnClickListener onClickListener;
    private int icon;
    private String title;
    private String message;
    /**
     * Also static; the label-taking factory sets it to null so an earlier dialog's view is not
     * reused.
     */
    private static View contentView;
    private int viewStyle;
    private boolean isPositive;
    private boolean isOnlyPositive;

    /**
     * Shows the dismiss or positive button, not the positive-only layout, and has no custom
     * labels.
     */
    public static AlertDialogFragment newInstance(int icon, String title, String message, View contentView, AlertDialogOnClickListener onClickListener) {
        AlertDialogFragment frag = new AlertDialogFragment();
        AlertDialogFragment.onClickListener = onClickListener;
        AlertDialogFragment.contentView = contentView;
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("isPositive", true);
        args.putBoolean("isOnlyPositive", false);
        frag.setArguments(args);
        return frag;
    }

    public interface AlertDialogOnClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }


    /**
     * Only factory that passes button labels and lets the caller turn off the button shown when
     * there is no listener.
     */
    public static AlertDialogFragment newInstance(int icon, String title, String message, String btn1Str, String btn2Str, boolean isShowRB, boolean isOnlyPosiButton, AlertDialogOnClickListener onClickListener) {
        AlertDialogFragment frag = new AlertDialogFragment();
        AlertDialogFragment.onClickListener = onClickListener;
        AlertDialogFragment.contentView = null;
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("isPositive", isShowRB);
        args.putBoolean("isOnlyPositive", isOnlyPosiButton);
        args.putString("btn1Str", btn1Str);
        args.putString("btn2Str", btn2Str);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Only factory that stores viewStyle; the others leave it absent, so it reads back as -1.
     */
    public static AlertDialogFragment newInstance(int icon, String title, String message, View contentView, int viewStyle, AlertDialogOnClickListener onClickListener) {
        AlertDialogFragment frag = new AlertDialogFragment();
        AlertDialogFragment.onClickListener = onClickListener;
        AlertDialogFragment.contentView = contentView;
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("isPositive", true);
        args.putBoolean("isOnlyPositive", false);
        args.putInt("viewStyle", viewStyle);
        frag.setArguments(args);
        return frag;
    }

    /**
     * ispositive matters only when the listener is null; with a listener it is ignored.
     */
    public static AlertDialogFragment newInstance(int icon, String title, String message, View contentView, AlertDialogOnClickListener onClickListener, boolean ispositive) {
        AlertDialogFragment frag = new AlertDialogFragment();
        AlertDialogFragment.onClickListener = onClickListener;
        AlertDialogFragment.contentView = contentView;
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("isPositive", ispositive);
        args.putBoolean("isOnlyPositive", false);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Lets the caller pick the single-button layout for a content-view dialog.
     */
    public static AlertDialogFragment newInstance(int icon, String title, String message, View contentView, boolean isOnlyPosiButton, AlertDialogOnClickListener onClickListener) {
        AlertDialogFragment frag = new AlertDialogFragment();
        AlertDialogFragment.onClickListener = onClickListener;
        AlertDialogFragment.contentView = contentView;
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("title", title);
        args.putString("message", message);
        args.putBoolean("isPositive", true);
        args.putBoolean("isOnlyPositive", isOnlyPosiButton);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        icon = getArguments().getInt("icon");
        title = getArguments().getString("title");
        message = getArguments().getString("message");
        isPositive = getArguments().getBoolean("isPositive");
        isOnlyPositive = getArguments().getBoolean("isOnlyPositive");
        // Defaults to -1 so setViewStyle is skipped for dialogs made by every other factory.
        viewStyle = getArguments().getInt("viewStyle", -1);
        // Empty-string defaults make each button fall back to its built-in label.
        String btn1Str = getArguments().getString("btn1Str", "");
        String btn2Str = getArguments().getString("btn2Str", "");

        PromptDialog.Builder builder = new PromptDialog.Builder(getActivity());
        // A null or empty title is replaced by a fixed default title.
        if (StringUtil.isEmpty(title)) {
            builder.setTitle("提示");
        } else {
            builder.setTitle(title);
        }
        if (contentView != null) {
            builder.setView(contentView);
        }
        if (viewStyle != -1) {
            builder.setViewStyle(viewStyle);
        }
        builder.setMessage(message);

        // With no listener, isPositive decides whether any button appears; when it is false the
        // dialog has no buttons.
        if (onClickListener == null) {
            if (isPositive) {
                builder.setButton1(StringUtil.isNotEmpty(btn1Str) ? btn1Str : "确定", new PromptDialog.OnClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            PromptDialog.OnClickListener postListenter = new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    // The callback runs before dismissal, while the dialog is still showing.
                    onClickListener.onPositiveClick();
                    dialog.dismiss();
                }
            };

            PromptDialog.OnClickListener negativeListenter = new PromptDialog.OnClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    onClickListener.onNegativeClick();
                    dialog.dismiss();
                }
            };

            // Button1's label plays different roles: with a listener and not positive-only,
            // newInstance(..., "OK", "Back", true, false, l) gives button2 "Back" calling
            // onPositiveClick and button1 "OK" calling onNegativeClick.
            if (isOnlyPositive) {
                builder.setButton1(StringUtil.isNotEmpty(btn1Str) ? btn1Str : "确定", postListenter);
            } else {
                builder.setButton2(StringUtil.isNotEmpty(btn2Str) ? btn2Str : "确定", postListenter);
                builder.setButton1(StringUtil.isNotEmpty(btn1Str) ? btn1Str : "取消", negativeListenter);
            }


        }

        // Lets a touch outside the dialog close it without any button being pressed.
        builder.setCanceledOnTouchOutside(true);
        return builder.show();
    }

}
