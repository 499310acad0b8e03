/*
 * Shows a privacy notice in a dialog sized to 80% of the screen width. The dialog has cancel and
 * agree buttons and an optional countdown that closes it. Calling show() runs onCreate, which
 * inflates the layout and calls the private findViewById to bind views, build the linked message
 * and attach click handlers. startCountDown must therefore run after the dialog is created,
 * because its ticks write to countNumView. The agree button stores true through AppSpUtils before
 * dismissing, and cancel dismisses without writing anything.
 */
package com.dallelin.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallelin.iot.R;
import com.dallelin.trade.activity.NormalWebViewActivity;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.utils.ScreenUtil;

public class AutocancelDialog extends Dialog {

    /**
     * Replaced on every startCountDown call and started right away.
     */
    private CountDownTimer timer;
    private TextView countNumView, cancelView, msgView, agreeView;

    public interface OnFinishListener {
        void onFinish(boolean isContinue);
    }

    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public AutocancelDialog(Context context) {
        // The single-argument form always applies the PromptDialogStyle theme.
        this(context, R.style.PromptDialogStyle);
    }

    public AutocancelDialog(Context context, int theme) {
        super(context, theme);

    }

    public AutocancelDialog(Context context, boolean canCancel, DialogInterface.OnCancelListener listener) {
        super(context, canCancel, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or every findViewById result would be
        // null.
        setContentView(R.layout.view_auto_cancel_dialog);
        findViewById();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen width, truncated to int, so a 1080 px screen gives 864 px,
        // while height wraps the content.
        params.width = (int) (ScreenUtil.getWidth(getContext()) * 0.8);
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // Touches outside the window never cancel it, but the back key still follows the dialog's
        // cancelable setting.
        setCanceledOnTouchOutside(false);
        super.show();
    }

    public void startCountDown(int second) {
        // Total length is second * 1000 ms with a one-second tick, so startCountDown(5) runs for
        // 5000 ms.
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds, so 4980 ms left displays "(4s)".
                countNumView.setText("(" + (int) (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                // When the countdown expires before the user agreed, the stored flag is written as
                // false, and then the dialog closes either way.
                if (!AppSpUtils.isAgreePolicy(getContext())) {
                    AppSpUtils.setIsAgreePolicy(getContext(), false);
                }
                dismiss();
            }
        };
        timer.start();
    }

    /**
     * A no-argument private overload, distinct from Dialog.findViewById(int), called once from
     * onCreate after setContentView.
     */
    private void findViewById() {
        countNumView = (TextView) findViewById(R.id.auto_cancel_dialog_count_down_view);
        cancelView = (TextView) findViewById(R.id.auto_cancel_dialog_cancel_btn);
        agreeView = (TextView) findViewById(R.id.auto_cancel_dialog_agree_btn);
        msgView = (TextView) findViewById(R.id.auto_cancel_dialog_msg_view);
        msgView.setText(getNoticeMsg());
        // LinkMovementMethod is needed for the ClickableSpan in the message to receive taps;
        // without it the policy title would be coloured but inert.
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is persisted before dismiss so that any code reacting to the dismissal
                // already sees the stored true.
                AppSpUtils.setIsAgreePolicy(getContext(), true);
                dismiss();
            }
        });
    }

    /**
     * Builds the fixed notice text, finds the first opening title bracket, and marks the bracketed
     * policy title as a blue clickable link. Tapping the link opens NormalWebViewActivity at
     * NetApiConfig.PRIVACY.
     */
    private SpannableString getNoticeMsg() {
        StringBuffer contentBuffer = new StringBuffer();
        contentBuffer.append("感谢您使用示例站！\n\n");
        contentBuffer.append("我们非常重视用户的隐私和个人信息保护，并依据最新法律法规要求更新了");
        contentBuffer.append("《示例站隐私政策》。\n");
        contentBuffer.append("本隐私政策帮助您了解我们收集、使用、存储、共享和保护您的个人信息的情况，");
        contentBuffer.append("请您在使用前认真阅读相关内容，您需要同意该协议方可使用我们的产品和服务。");
        String msg = contentBuffer.toString();
        SpannableString spannedString = new SpannableString(contentBuffer.toString());
        int agreeStart = msg.indexOf("《");
        // Checking > 0 rejects the -1 that indexOf returns when no bracket exists. The bracket
        // here is always well past index 0 because the greeting precedes it.
        if (agreeStart > 0) {
            ClickableSpan agreeSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    NormalWebViewActivity.enterAct(getContext(),"隐私政策", NetApiConfig.PRIVACY);
                }
            };
            // Nine characters covers the bracketed title exactly: both brackets plus seven title
            // characters. If that title text changes, this length and the colour span's length
            // must change with it.
            spannedString.setSpan(agreeSpan, agreeStart, agreeStart + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3286fe"));
            spannedString.setSpan(foregroundColorSpan, agreeStart, agreeStart + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannedString;
    }
}
