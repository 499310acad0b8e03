/*
 * Builds a prompt dialog whose message, image, progress bar, countdown label, title and up to
 * three buttons appear only when configured. The Builder creates the dialog at once and stores
 * settings in its fields. On first show the platform runs onCreate, which hides every optional
 * view and lets initView reveal and fill the configured ones. After that, setMessage,
 * setCount_down, setImageView and isProgress also update the live views. A positive countdown
 * starts a worker thread that decrements it each second and posts to a handler, which cancels the
 * dialog once the value drops below zero.
 */
package com.dallelin.trade.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.StringUtil;

public class TradeMyAlterDialog extends Dialog {
    private String titleStr;
    /**
     * Visibility flags for the three buttons and the progress bar; they stay false unless a
     * Builder setter turns them on.
     */
    private boolean isShowOneBtn, isShowSecnondBtn, isShowThirdBtn, hasProgressBar;
    private boolean isShowTitle = true;
    private String oneBtnStr, seconBtnStr, thirdBtnStr;
    private String message;// 显示内容
    private int countDown;
    private int imageId;// 显示照片
    /**
     * -1 means no title icon; initView only applies ids above zero.
     */
    private int titleImageId = -1; //图片ID
    private TextView txt_message;
    private TextView txt_now;
    private TextView txt_later;
    private TextView txt_install;
    private TextView count_down, dialog_title_view;
    private ImageView imageView;
    private ProgressBar progressBar;
    private View.OnClickListener clickForOneBtn, clickForSecnonBtn, clickForThirdBtn;
    /**
     * Target width in pixels for the window; 0 means onCreate falls back to the Activity's display
     * width.
     */
    private int width;

    public TradeMyAlterDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    /**
     * The theme argument is not passed on; PromptDialogStyle is always used.
     */
    public TradeMyAlterDialog(Context context, int theme) {
        super(context, R.style.PromptDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.t_dialog_update);
        txt_message = (TextView) findViewById(R.id.dialog_update_txt_message);
        txt_now = (TextView) findViewById(R.id.dialog_update_txt_now);
        txt_later = (TextView) findViewById(R.id.dialog_update_txt_later);
        txt_install = (TextView) findViewById(R.id.dialog_update_txt_install);
        count_down = (TextView) findViewById(R.id.dialog_count_down_tv);
        imageView = (ImageView) findViewById(R.id.dialog_image_tv);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progress_bar);
        dialog_title_view = (TextView) findViewById(R.id.dialog_title_view);
        // All optional views start hidden so that initView only has to show what the fields
        // request.
        txt_message.setVisibility(View.GONE);
        txt_now.setVisibility(View.GONE);
        txt_later.setVisibility(View.GONE);
        txt_install.setVisibility(View.GONE);
        count_down.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        initView();

        // Only an Activity context can supply a display width; with another context and no
        // setWidth call, the window keeps its layout size.
        if (width == 0 && getContext() instanceof Activity) {
            width = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();
        }

        if (width > 0) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The window takes 80% of the width, so 1080 px gives 864 px, and it wraps its content
            // vertically.
            layoutParams.width = (int)(width * 0.8);
            window.setAttributes(layoutParams);
        }
    }


    private void initView() {
        if (hasProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (message != null) {
            txt_message.setVisibility(View.VISIBLE);
            // The view is shown for any non-null message, but its text is set only when
            // StringUtil.isEmpty reports false.
            if (!StringUtil.isEmpty(message))
                txt_message.setText(message);

            // The title icon is attached only inside this branch, so a message must be set as
            // well.
            if (titleImageId > 0) {
                Drawable drawable= getContext().getResources().getDrawable(titleImageId);
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum dimensions first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                dialog_title_view.setCompoundDrawables(drawable, null, null, null);
            }
        }
        if (imageId > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageId);
        }
        if (countDown > 0) {
            count_down.setVisibility(View.VISIBLE);
            // The count is wrapped in full-width parentheses, such as （5）, matching the handler's
            // updates.
            count_down.setText("（" + countDown + "）");
        }

        showBtn(txt_now, isShowOneBtn, oneBtnStr, clickForOneBtn);
        showBtn(txt_later, isShowSecnondBtn, seconBtnStr, clickForSecnonBtn);
        showBtn(txt_install, isShowThirdBtn, thirdBtnStr, clickForThirdBtn);

        dialog_title_view.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        if (isShowTitle && titleStr != null)
            dialog_title_view.setText(titleStr);

    }

    private void showBtn(TextView textView, boolean isShowBtn, String str, final View.OnClickListener listener) {
        textView.setVisibility(isShowBtn ? View.VISIBLE : View.GONE);
        textView.setText(str);
        // Every button, visible or not, gets a listener that cancels the dialog before calling the
        // caller's listener, so a null listener still closes it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void show() {
        try {
            // The first show triggers onCreate, so the views exist before the countdown thread
            // posts updates. Any exception here is caught and dropped.
            super.show();
            if (countDown > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // With countDown 3, the label reads 2, 1 and 0 at one-second steps.
                            // Then the value hits -1 and the handler cancels the dialog about four
                            // seconds after showing. The message sent after the loop arrives with
                            // the value still negative.
                            while (countDown >= 0) {
                                Thread.sleep(1000);
                                countDown--;
                                CountDownHandle.sendEmptyMessage(0);
                            }
                            CountDownHandle.sendEmptyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence). The Builder passes a String, so the call lands here
     * and only fills titleStr for initView instead of setting the window title.
     */
    private void setTitle(String message) {
        this.titleStr = message;
        this.isShowTitle = true;
    }

    private void setTitleImageId(int titleImageId) {
        this.titleImageId = titleImageId;
    }

    private void isShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    /**
     * Usable before or after creation: before onCreate only the field is stored, and afterwards
     * the message view is updated directly.
     */
    public void setMessage(String message) {
        this.message = message;
        if (txt_message != null) {
            txt_message.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(message))
                txt_message.setText(message);
        }
    }

    private void setPositiveButton(String btnName, View.OnClickListener l) {
        oneBtnStr = btnName;
        isShowOneBtn = true;
        this.clickForOneBtn = l;
    }

    private void setNegativeButton(String btnName, View.OnClickListener l) {
        seconBtnStr = btnName;
        isShowSecnondBtn = true;
        this.clickForSecnonBtn = l;
    }

    private void setNeutralButton(String btnName, View.OnClickListener l) {
        thirdBtnStr = btnName;
        isShowThirdBtn = true;
        this.clickForThirdBtn = l;
    }

    private void setCount_down(int countDown) {
        this.countDown = countDown;
        if (count_down != null) {
            count_down.setVisibility(View.VISIBLE);
            count_down.setText("（" + countDown + "）");
        }
    }

    private void setImageView(int imageId) {
        this.imageId = imageId;
        // Once the views exist, the image view is shown even for an id of 0 or less, which leaves
        // its resource unchanged.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            if (imageId > 0) {
                imageView.setImageResource(imageId);
            }
        }
    }

    private void isProgress(boolean hasProgress) {
        this.hasProgressBar = hasProgress;
        // Only ever shows the bar; passing false leaves a visible bar as it is.
        if (progressBar != null && hasProgress) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * built the dialog, and tick messages from the worker thread are handled there.
     */
    private Handler CountDownHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A negative count ends the countdown: pending messages are dropped and the dialog is
            // cancelled.
            if (countDown < 0 || count_down == null) {
                CountDownHandle.removeCallbacksAndMessages(null);
                cancel();
                return;
            }
            count_down.setText("（" + countDown + "）");
        }
    };

    /**
     * Each Builder owns a single dialog created in its constructor. Setters change that dialog,
     * and builder() returns the same instance, which the caller must show.
     */
    public static class Builder {
        private TradeMyAlterDialog dialog;

        public Builder(Context context) {
            dialog = new TradeMyAlterDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setCount_down(int countDown, boolean isCanClose) {
            dialog.setCount_down(countDown);
            // When closing is not allowed, the back key is consumed so it cannot dismiss the
            // dialog; other keys keep the default handling.
            if (!isCanClose) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        } else {
                            return false; //默认返回 false
                        }
                    }
                });
            }
            return this;
        }

        public Builder setImageView(int resId) {
            dialog.setImageView(resId);
            return this;
        }

        public Builder hasProgressView() {
            dialog.isProgress(true);
            return this;
        }

        public Builder setWidth(int width) {
            dialog.setWidth(width);
            return this;
        }

        public Builder setButtonOne(String str, View.OnClickListener l) {
            dialog.setPositiveButton(str, l);
            return this;
        }

        public Builder setButtonSeclond(String str, View.OnClickListener l) {
            dialog.setNegativeButton(str, l);
            return this;
        }

        public Builder setButtonThird(String str, View.OnClickListener l) {
            dialog.setNeutralButton(str, l);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder isShowTitle(boolean isShowTitle) {
            dialog.isShowTitle(isShowTitle);
            return this;
        }

        // 标题上资源图ID
        public Builder setTitleImageId(int titleImageId ) {
            dialog.setTitleImageId(titleImageId);
            return this;
        }

        public TradeMyAlterDialog builder() {
            return dialog;
        }
    }

}
