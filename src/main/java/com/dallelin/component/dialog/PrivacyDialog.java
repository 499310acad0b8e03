/*
 * Asks the user to agree to a service agreement and a privacy policy. Each bracketed title in the
 * message opens its own page through TradeX5WebView4BuisActivity. The lifecycle matches a plain
 * notice dialog: show() triggers onCreate, which binds views and builds the message, and
 * startCountDown is only usable afterwards. Agreement is not stored here; the agree button reports
 * it to the OnFinishListener before dismissing. Cancel and the countdown dismiss without calling
 * the listener.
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
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.ScreenUtil;

public class PrivacyDialog extends Dialog {

    private CountDownTimer timer;
    private TextView countNumView, cancelView, msgView, agreeView;

    public interface OnFinishListener {
        void onFinish(boolean isContinue);
    }

    /**
     * Notified only by the agree button and only with true; no path in this class passes false.
     */
    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public PrivacyDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);

    }

    public PrivacyDialog(Context context, boolean canCancel, DialogInterface.OnCancelListener listener) {
        super(context, canCancel, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A different layout from the notice dialog, but it must provide the same four view ids
        // that the private findViewById looks up.
        setContentView(R.layout.view_auto_cancel_privacy_dialog);
        findViewById();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 80% of screen width, so 1080 px becomes 864 px, with height wrapping the content.
        params.width = (int) (ScreenUtil.getWidth(getContext()) * 0.8);
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // Outside touches never cancel, while the back key follows the dialog's cancelable
        // setting.
        setCanceledOnTouchOutside(false);
        super.show();
    }

    public void startCountDown(int second) {
        // Runs for second * 1000 ms and ticks every second; startCountDown(10) lasts 10000 ms.
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated, so 9400 ms shows "(9s)".
                countNumView.setText("(" + (int) (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                // On expiry, the stored flag is written false only when the user has not already
                // agreed, and then the dialog closes.
                if (!AppSpUtils.isAgreePolicy(getContext())) {
                    AppSpUtils.setIsAgreePolicy(getContext(), false);
                }
                dismiss();
            }
        };
        timer.start();
    }

    private void findViewById() {
        countNumView = (TextView) findViewById(R.id.auto_cancel_dialog_count_down_view);
        cancelView = (TextView) findViewById(R.id.auto_cancel_dialog_cancel_btn);
        agreeView = (TextView) findViewById(R.id.auto_cancel_dialog_agree_btn);
        msgView = (TextView) findViewById(R.id.auto_cancel_dialog_msg_view);
        msgView.setText(getNoticeMsg());
        // Required so the two ClickableSpans in the message react to taps.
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
                // The listener may be unset, in which case agreeing just closes the dialog. It is
                // called before dismiss so the caller can continue while the dialog is still
                // showing.
                if (onFinishListener != null) {
                    onFinishListener.onFinish(true);
                }
                dismiss();
            }
        });
    }

    /**
     * Builds a single question that contains two bracketed titles. Each title gets a clickable
     * span and a blue colour span over the same range, so each shows as a link.
     */
    private SpannableString getNoticeMsg() {
        StringBuffer contentBuffer = new StringBuffer();
        contentBuffer.append("是否同意《示例站平台用户服务协议》和《隐私政策》并继续？");
        String msg = contentBuffer.toString();
        SpannableString spannedString = new SpannableString(contentBuffer.toString());
        // Four characters precede the first bracket, so agreeStart is 4. The > 0 test also rejects
        // -1 when no bracket exists.
        int agreeStart = msg.indexOf("《");
        if (agreeStart > 0) {
            ClickableSpan agreeSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.USERAGREE);
                }
            };
            // The bracketed agreement title is 13 characters including both brackets, so this span
            // covers indices 4 to 17. The end index is exclusive.
            spannedString.setSpan(agreeSpan, agreeStart, agreeStart + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3286fe"));
            spannedString.setSpan(foregroundColorSpan, agreeStart, agreeStart + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The joining character sits at index 17, so lastIndexOf finds the second title at 18. If
        // the text held only one bracket, both lookups would return the same index and the spans
        // would overlap.
        int privacyStart = msg.lastIndexOf("《");
        if (privacyStart > 0) {
            ClickableSpan agreeSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.PRIVACY);
                }
            };
            // The bracketed privacy title is 6 characters, so this span covers indices 18 to 24.
            // That range includes both brackets and stops before the trailing question text.
            spannedString.setSpan(agreeSpan, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3286fe"));
            spannedString.setSpan(foregroundColorSpan, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannedString;
    }
}
