/*
 * A dialog with a title, a progress bar, a message and up to three buttons, set through setters
 * that may run before or after it is shown. Each setter stores its value in a field and also
 * pushes it to the view. Before onCreate the views are null and the refresh helpers skip them, so
 * onCreate replays every stored value once the layout exists. The progress bar shows by default
 * and hides once a title is set.
 */
package com.dallelin.viewunit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

public class UpdateDialog extends Dialog {

    private TextView dialogTitleView;
    private ProgressBar progressBar;

    private TextView txt_message;
    private TextView txt_now;
    private TextView txt_later;
    private TextView txt_install;

    private String updateTitleStr;

    private View.OnClickListener positiveBtnListener;
    private View.OnClickListener neutralBtnListener;
    private View.OnClickListener negativeBtnListener;

    private String msg;

    /**
     * These are string resource ids for the button labels. A value of 0 keeps the label from the
     * layout.
     */
    private int positiveBtnStr;
    private int neutralBtnStr;
    private int negativeBtnStr;

    /**
     * A button stays hidden (GONE) until its setter is called.
     */
    private boolean isShowPositiveBtn;
    private boolean isShowNeutralBtn;
    private boolean isShowNegativeBtn;
    /**
     * While true, the progress bar is shown. setUpdateTitleStr sets it to false, and nothing sets
     * it back.
     */
    private boolean isUpdateDialog = true;
    private Context mContext;

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public UpdateDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be found before the refresh calls below, since those calls do nothing on
		// null views.
		setContentView(R.layout.unit_dialog_update);
        txt_message = (TextView) findViewById(R.id.dialog_update_txt_message);
        txt_now = (TextView) findViewById(R.id.dialog_update_txt_now);
        txt_later = (TextView) findViewById(R.id.dialog_update_txt_later);
        txt_install = (TextView) findViewById(R.id.dialog_update_txt_install);

        dialogTitleView = (TextView) findViewById(R.id.dialog_title_tv);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progress_bar);
        refushDialogStyleMessage(dialogTitleView, progressBar, isUpdateDialog);
        //设置提示信息
        refushMsgView(txt_message, msg);
        // txt_now carries the positive button, txt_later the negative one and txt_install the
        // neutral one.
        refushBtn(txt_now, positiveBtnStr, isShowPositiveBtn, positiveBtnListener);
        refushBtn(txt_later, negativeBtnStr, isShowNegativeBtn, negativeBtnListener);
        refushBtn(txt_install, neutralBtnStr, isShowNeutralBtn, neutralBtnListener);
        //设置宽度(最大宽度)
        Window dialogWindow = getWindow();
        // The window takes 80 percent of the width ScreenUtil reports, and its height follows the
        // content. A width of 1080 gives 864.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (ScreenUtil.getWidth(getContext()) * 0.8);
        dialogWindow.setAttributes(lp);
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 设置对话框标题内容
     *
     * @param updateTitleStr
     */
    public void setUpdateTitleStr(String updateTitleStr) {
        // Also switches to prompt style: the progress bar is hidden, and the title text is set
        // only if it is not empty.
        this.updateTitleStr = updateTitleStr;
        isUpdateDialog = false;
        refushDialogStyleMessage(dialogTitleView, progressBar, false);
    }


    public void setMessage(String msg) {
        // Stored for onCreate, and applied now only if the view already exists.
        this.msg = msg;
        refushMsgView(txt_message, this.msg);
    }

    /**
     * 设置正向按钮
     *
     * @param positiveBtnStr
     * @param listener
     */
    public void setPositiveButton(int positiveBtnStr, View.OnClickListener listener) {
        // Calling this always shows the button, even when the listener is null.
        this.isShowPositiveBtn = true;
        this.positiveBtnListener = listener;
        // A non-positive id keeps the earlier label, so the listener can be swapped without
        // changing the text.
        if (positiveBtnStr > 0) {
            this.positiveBtnStr = positiveBtnStr;
        }
        refushBtn(txt_now, this.positiveBtnStr, isShowPositiveBtn, positiveBtnListener);
    }

    /**
     * 设置负向按钮
     *
     * @param negativeBtnStr
     * @param listener
     */
    public void setNegativeButton(int negativeBtnStr, View.OnClickListener listener) {
        // Same rules as setPositiveButton, applied to txt_later.
        this.isShowNegativeBtn = true;
        this.negativeBtnListener = listener;
        if (negativeBtnStr > 0) {
            this.negativeBtnStr = negativeBtnStr;
        }
        refushBtn(txt_later, this.negativeBtnStr, isShowNegativeBtn, negativeBtnListener);
    }

    /**
     * 设置空向按钮
     *
     * @param neutralBtnStr
     * @param listener
     */
    public void setNeutralButton(int neutralBtnStr, View.OnClickListener listener) {
        // Same rules as setPositiveButton, applied to txt_install.
        this.isShowNeutralBtn = true;
        this.neutralBtnListener = listener;
        if (neutralBtnStr > 0) {
            this.neutralBtnStr = neutralBtnStr;
        }
        refushBtn(txt_install, this.neutralBtnStr, isShowNeutralBtn, neutralBtnListener);
    }

    /**
     * Sets the label only for a positive resource id, then shows or hides the view and attaches
     * the listener, which may be null.
     */
    private void refushBtn(TextView txtView, int btnStr, boolean isShow, View.OnClickListener listener) {
        if (txtView != null) {
            if (btnStr > 0 && getContext() != null) {
                txtView.setText(getContext().getResources().getString(btnStr));
            }
            txtView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            txtView.setOnClickListener(listener);
        }
    }

    /**
     * 刷新信息
     *
     * @param txtMsgView
     * @param msg
     */
    private void refushMsgView(TextView txtMsgView, String msg) {
        // An empty message leaves the current text. A message containing "<br/>" or "<p>" is
        // rendered as HTML. Anything else is shown as plain text, so other tags appear as written.
        if (txtMsgView != null && !StringUtil.isEmpty(msg)) {
            if (msg.contains("<br/>") || msg.contains("<p>")) {
                txtMsgView.setText(Html.fromHtml(msg));
            } else {
                txtMsgView.setText(msg);
            }
        }
    }

    /**
     * 刷新提示样式(加载框或者提示框)
     *
     * @param dialogTItleView
     * @param progressBar
     */
    private void refushDialogStyleMessage(TextView dialogTItleView, ProgressBar progressBar, boolean isUpdate) {
        // Progress bar visibility follows isUpdate. The title changes only once a non-empty title
        // has been set, and otherwise the layout's title remains.
        if (progressBar != null) {
            progressBar.setVisibility(isUpdate ? View.VISIBLE : View.GONE);
        }
        if (dialogTItleView != null && StringUtil.isNotEmpty(updateTitleStr)) {
            dialogTItleView.setText(updateTitleStr);
        }
    }
}
