package com.dallelin.trade.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.ScreenUtil;

/**
 * This dialog is made through Builder, since the constructors are protected. It is sized to the
 * screen width minus a 30dp margin on each side.
 */
public class PromptDialog extends Dialog {

    private Context context;

    // 带标题栏的样式，标题靠左
    public static final int VIEW_STYLE_TITLEBAR = 2;

    // 天蓝色标题栏样式，标题白色并靠左
    public static final int VIEW_STYLE_TITLEBAR_SKYBLUE = 3;

    // 普通样式
    public static final int VIEW_STYLE_NORMAL = 1;

    // 无按钮
    public final static int BUTTON_COUNT_ZERO = 0;

    // 一个按钮
    public static final int BUTTON_COUNT_ONE = 1;

    // 两个按钮
    public static final int BUTTON_COUNT_TWO = 2;

    // 三个按钮
    public static final int BUTTON_COUNT_THREE = 3;

    // 第一个按钮的类型标志
    public static final int BUTTON_1 = 1;

    // 第二个按钮的类型标志
    public static final int BUTTON_2 = 2;

    // 第三个按钮的类型标志
    public static final int BUTTON_3 = 3;

    /**
     * Creates a prompt dialog that uses the default style.
     *
     * @param context
     *            the Context
     */
    protected PromptDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    /**
     * Creates a prompt dialog that uses the default style.
     *
     * @param context
     *            the Context
     * @param canceledOnTouchOutside
     *            Whether the dialog is canceled when touched outside.
     */
    protected PromptDialog(Context context, boolean canceledOnTouchOutside) {
        // This sets the outside-touch flag on the dialog right away. However, Builder.create()
        // sets it again from the builder's own field, which defaults to false.
        this(context);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Creates a prompt dialog.
     *
     * @param context
     *            the Context
     * @param theme
     *            the theme resource that decide which style is used to create
     *            the dialog
     */
    protected PromptDialog(Context context, int theme) {
        super(context, theme);
        // The context is kept for the width math in onCreate, which needs the screen size and
        // density.
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The 30dp side margin is turned into pixels for the current screen. For example, at a
        // density of 2.0 it becomes 60px, so the dialog is the screen width minus 120px.
        int padding = ScreenUtil.dip2px(context, 30.0F);
        // 宽度为屏幕宽度减去两侧边距
        lp.width = ScreenUtil.getScreenWidth(context) - 2 * (padding);
        // The width is set in onCreate, so it is applied when the dialog is first created. It is
        // not updated again if the screen width changes later.
        window.setAttributes(lp);
    }


    /**
     * Listener for the dialog's buttons.
     *
     */
    public static interface OnClickListener {

        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog
         *            The dialog receiving input.
         * @param type
         *            The clicked button: {@link #BUTTON_1}, {@link #BUTTON_2}
         *            or {@link #BUTTON_3}
         */
        void onClick(Dialog dialog, int type);
    }

    /**
     * Builder of PromptDialog.
     *
     */
    public static class Builder {

        /**
         * Zero means no style was chosen, and create() then uses the normal layout.
         */
        private int viewStyle;

        private Context context;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        private Drawable icon;
        private CharSequence title;
        private int titlebarGravity;
        private CharSequence message;

        private int titleColor;
        private float titleSize;

        private int messageColor;
        private float messageSize;

        private ColorStateList titleColorStateList;
        private ColorStateList messageColorStateList;

        private ColorStateList button1ColorStateList;
        private ColorStateList button2ColorStateList;
        private ColorStateList button3ColorStateList;

        private CharSequence button1Text;
        private int button1TextColor;
        private float button1Size;

        private CharSequence button2Text;
        private int button2TextColor;
        private float button2Size;

        private CharSequence button3Text;
        private int button3TextColor;
        private float button3Size;

        private OnClickListener button1Listener;
        private OnClickListener button2Listener;
        private OnClickListener button3Listener;

        private View view;
        private PromptDialog dialog;

        /**
         * These flags start at 0 and are set to 1, 2 or 4 by setButton1, setButton2 and
         * setButton3. Nothing in the builder resets them to 0.
         */
        private int button1Flag;
        private int button2Flag;
        private int button3Flag;

        /**
         * The dialog is built at once with the default theme. Cancelable starts as true and
         * canceledOnTouchOutside starts as false.
         */
        public Builder(Context context) {
            dialog = new PromptDialog(context);
            this.context = context;
            this.cancelable = true;
            initData();
        }

        public Builder(Context context, int themeResId) {
            dialog = new PromptDialog(context, themeResId);
            this.context = context;
            this.cancelable = true;
            initData();
        }

        /**
         * These are the default colors and sizes. Text sizes are passed to
         * TextView.setTextSize(float), so they are in sp units.
         */
        private void initData() {
            this.button1TextColor = Color.parseColor("#3285ff");
            this.button2TextColor = Color.parseColor("#3285ff");
            this.button3TextColor = Color.parseColor("#3285ff");
            this.messageColor = Color.parseColor("#696969");
            this.titleColor = Color.BLACK;
            // All three buttons and the message default to 15, and the title defaults to 16.
            this.button1Size = 15;
            this.button2Size = 15;
            this.button3Size = 15;
            this.messageSize = 15;
            this.titleSize = 16;
            this.titlebarGravity = Gravity.CENTER;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Set title bar gravity.
         *
         * @param gravity
         *            the gravity of the title bar
         * @return this builder
         */
        public Builder setTitleBarGravity(int gravity) {
            this.titlebarGravity = gravity;
            return this;
        }

        /**
         * Set the title using the given resource id.
         *
         * @param titleId
         *            the resource id of the string resource to use. Can be
         *            formatted text.
         * @return this builder
         */
        public Builder setTitle(int titleId) {
            this.title = context.getResources().getString(titleId);
            return this;
        }

        /**
         * Set the title using the given CharSequence.
         *
         * @param title
         *            the text to use as the text for the title bar.
         *            May be a styled text resource.
         * @return this builder
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Sets the text color of the title.
         *
         * @return this builder
         */
        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        /**
         * Sets the text colors of the title.
         *
         * @return this builder
         */
        public Builder setTitleColor(ColorStateList colors) {
            this.titleColorStateList = colors;
            return this;
        }

        /**
         * Sets the text size of the title.
         *
         * @return this builder
         */
        public Builder setTitleSize(float size) {
            this.titleSize = size;
            return this;
        }

        /**
         * Set the icon using the given Drawable object.
         *
         * @param drawable
         *            the Drawable shown beside the title
         * @return this builder
         */
        public Builder setIcon(Drawable drawable) {
            this.icon = drawable;
            return this;
        }

        /**
         * Set the icon using the given resource id.
         *
         * @param resId
         *            the resource id of drawable
         * @return this builder
         */
        public Builder setIcon(int resId) {
            this.icon = context.getResources().getDrawable(resId);
            return this;
        }

        /**
         * Set the message using the given resource id.
         *
         * @param msgId
         *            the resource id of the string resource to use. Can be
         *            formatted text.
         * @return this builder
         */
        public Builder setMessage(int msgId) {
            this.message = context.getResources().getString(msgId);
            return this;
        }

        /**
         * Set the message using the given CharSequence.
         *
         * @param message
         *            the text to use as the text for the Message.
         *            May be a styled text resource.
         * @return this builder
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the text color of the message.
         *
         * @return this builder
         */
        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        /**
         * Sets the text colors of the message.
         *
         * @return this builder
         */
        public Builder setMessageColor(ColorStateList colors) {
            this.messageColorStateList = colors;
            return this;
        }

        /**
         * Sets the text size of the message.
         *
         * @return this builder
         */
        public Builder setMessageSize(float size) {
            this.messageSize = size;
            return this;
        }


        /**
         * Set the first button text and its OnClickListener.The listener will
         * receive the click event.
         *
         * @param textId
         *            Resource ID of the string to display.Can be formatted text.
         * @param onClickListener
         *            The Listener handle the click event
         * @return this builder
         */
        public Builder setButton1(int textId, OnClickListener onClickListener) {
            this.button1Text = context.getResources().getString(textId);
            this.button1Listener = onClickListener;
            this.button1Flag = BUTTON_1;
            return this;
        }

        /**
         * Set the first button text and its OnClickListener.The listener will
         * receive the click event.
         *
         * @param button1Text
         *            The text to display.Can be formatted text.
         * @param onClickListener
         *            The Listener handle the click event
         * @return this builder
         */
        public Builder setButton1(CharSequence button1Text,
                                  OnClickListener onClickListener) {
            this.button1Text = button1Text;
            this.button1Listener = onClickListener;
            this.button1Flag = BUTTON_1;
            return this;
        }

        /**
         * Sets the text color of button1.
         *
         * @return this builder
         */
        public Builder setButton1TextColor(int color) {
            this.button1TextColor = color;
            return this;
        }

        /**
         * Sets the text colors of button1.
         *
         * @return this builder
         */
        public Builder setButton1TextColor(ColorStateList colors) {
            this.button1ColorStateList = colors;
            return this;
        }

        /**
         * Sets the text size of button1.
         *
         * @return this builder
         */
        public Builder setButton1Size(float size) {
            this.button1Size = size;
            return this;
        }



        /**
         * Set the second button text and its OnClickListener.The listener will
         * receive the click event.
         *
         * @param textId
         *            Resource ID of the string to display.Can be formatted text.
         * @param onClickListener
         *            The Listener handle the click event
         * @return this builder
         */
        public Builder setButton2(int textId, OnClickListener onClickListener) {
            this.button2Text = context.getResources().getString(textId);
            this.button2Listener = onClickListener;
            this.button2Flag = BUTTON_2;
            return this;
        }

        /**
         * Set the second button text and its OnClickListener.The listener will
         * receive the click event.
         *
         * @param button2Text
         *            The text to display.Can be formatted text.
         * @param onClickListener
         *            The Listener handle the click event
         * @return this builder
         */
        public Builder setButton2(CharSequence button2Text,
                                  OnClickListener onClickListener) {
            this.button2Text = button2Text;
            this.button2Listener = onClickListener;
            this.button2Flag = BUTTON_2;
            return this;
        }

        /**
         * Sets the text color of button2.
         *
         * @return this builder
         */
        public Builder setButton2TextColor(int color) {
            this.button2TextColor = color;
            return this;
        }

        /**
         * Sets the text colors of button2.
         *
         * @return this builder
         */
        public Builder setButton2TextColor(ColorStateList colors) {
            this.button2ColorStateList = colors;
            return this;
        }

        /**
         * Sets the text size of button2.
         *
         * @return this builder
         */
        public Builder setButton2Size(float size) {
            this.button2Size = size;
            return this;
        }

        /**
         * Set the third button text and its OnClickListener.The listener will
         * receive the click event.
         *
         * @param textId
         *            Resource ID of the string to display.Can be formatted text.
         * @param onClickListener
         *            The Listener handle the click event
         * @return this builder
         */
        public Builder setButton3(int textId, OnClickListener onClickListener) {
            this.button3Text = context.getResources().getString(textId);
            this.button3Listener = onClickListener;
            // button3 uses flag bit 4 so the flag sum identifies each combination
            this.button3Flag = 4;
            return this;
        }
        /**
         * Set the third button text and its OnClickListener.The listener will
         * receive the click event.
         *
         * @param button3Text
         *            The text to display.Can be formatted text.
         * @param onClickListener
         *            The Listener handle the click event
         * @return this builder
         */

        public Builder setButton3(CharSequence button3Text,
                                  OnClickListener onClickListener) {
            this.button3Text = button3Text;
            this.button3Listener = onClickListener;
            this.button3Flag = 4;
            return this;
        }

        /**
         * Sets the text color of button3.
         *
         * @return this builder
         */
        public Builder setButton3TextColor(int color) {
            this.button3TextColor = color;
            return this;
        }

        /**
         * Sets the text colors of button3.
         *
         * @return this builder
         */
        public Builder setButton3TextColor(ColorStateList colors) {
            this.button3ColorStateList = colors;
            return this;
        }

        /**
         * Sets the text size of button3.
         *
         * @return this builder
         */
        public Builder setButton3Size(float size) {
            this.button3Size = size;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not. Default is true.
         *
         * @return this builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets whether the dialog is can be canceled on touch outside. Default
         * is false.
         *
         * @return this builder
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Set a custom view in addition to the default dialog layout.
         *
         * @param view
         *            the view to add to the dialog.
         * @return this builder
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Specifies the style of view to use.
         *
         * @param viewStyle
         *            The style to be used,for example
         *            {@link #VIEW_STYLE_TITLEBAR}
         * @return this builder
         */
        public Builder setViewStyle(int viewStyle) {
            this.viewStyle = viewStyle;

            // Choosing a style changes the title defaults, so calls to setTitleColor or
            // setTitleBarGravity must come after setViewStyle, or this call will overwrite them.
            // The style value itself is only used when create() inflates the layout.
            switch (viewStyle) {
                case VIEW_STYLE_TITLEBAR:
                    this.titlebarGravity = Gravity.LEFT;
                    break;
                case VIEW_STYLE_TITLEBAR_SKYBLUE:
                    // The sky-blue style forces white title text. A titleColorStateList, if one is
                    // set, still overrides this in create().
                    this.titleColor = Color.WHITE;
                    this.titlebarGravity = Gravity.LEFT;
                    break;
            }
            return this;
        }

        /**
         * Creates a PromptDialog with the arguments.
         *
         * @return A PromptDialog with the given arguments.
         */
        public PromptDialog create() {

            // In the shown code, dialog is always assigned in the constructors, so this branch is
            // not taken. When create() does return null, show() would throw a
            // NullPointerException.
            if (dialog == null) {
                return null;
            }

            View dialogView = null;
            // A viewStyle of 0 (never set), or any unknown value, falls back to the normal layout,
            // the same as VIEW_STYLE_NORMAL.
            switch (viewStyle) {
                case VIEW_STYLE_TITLEBAR:
                    dialogView = LayoutInflater.from(context).inflate(
                            R.layout.prompt_dialog_titlebar, null);
                    break;
                case VIEW_STYLE_NORMAL:
                    dialogView = LayoutInflater.from(context).inflate(
                            R.layout.prompt_dialog_normal, null);
                    break;
                case VIEW_STYLE_TITLEBAR_SKYBLUE:
                    dialogView = LayoutInflater.from(context).inflate(
                            R.layout.prompt_dialog_titlebar_skyblue, null);
                    break;
                default:
                    dialogView = LayoutInflater.from(context).inflate(
                            R.layout.prompt_dialog_normal, null);
                    break;

            }

            // Each layout must provide all of these ids. The title, message and button branches
            // below call methods on these views without any null check.
            LinearLayout titlebarLayout = (LinearLayout) dialogView
                    .findViewById(R.id.titlebar);

            TextView titleText = (TextView) dialogView
                    .findViewById(R.id.title);

            TextView messageText = (TextView) dialogView
                    .findViewById(R.id.message);

            LinearLayout addView = (LinearLayout) dialogView.
                    findViewById(R.id.layout_addview);

            TextView button_left = (TextView) dialogView
                    .findViewById(R.id.button_left);

            TextView button_center = (TextView) dialogView
                    .findViewById(R.id.button_center);

            TextView button_right = (TextView) dialogView
                    .findViewById(R.id.button_right);

            View btnDivider1 = dialogView.findViewById(R.id.btn_divider1);

            View btnDivider2 = dialogView.findViewById(R.id.btn_divider2);

            View msgBtnDivider = dialogView.findViewById(R.id.msg_btn_divider);

            LinearLayout btnView = (LinearLayout) dialogView.findViewById(R.id.btn_view);

            // Set title
            if (title != null || icon != null) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title);
                titleText.setTextSize(titleSize);
                // The ColorStateList, when one is set, is applied after the plain color, so it
                // always wins over the int color. The same order is used for the message and the
                // buttons.
                titleText.setTextColor(titleColor);
                if (titleColorStateList != null) {
                    titleText.setTextColor(titleColorStateList);
                }
                // setCompoundDrawables uses the drawable's bounds. An icon with no bounds set is
                // given its intrinsic size.
                if (icon != null && icon.getBounds().isEmpty()) {
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
                titleText.setCompoundDrawables(icon, null, null, null);
                // The default gravity is CENTER. setViewStyle switches it to LEFT for the two
                // title-bar styles, and a later setTitleBarGravity call overrides that.
                titlebarLayout.setGravity(titlebarGravity);
            } else {
                titleText.setVisibility(View.GONE);
            }

            // Set message text
            if (message != null) {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(message);
                messageText.setTextSize(messageSize);
                messageText.setTextColor(messageColor);
                if (messageColorStateList != null) {
                    messageText.setTextColor(messageColorStateList);
                }
            } else {
                messageText.setVisibility(View.GONE);
            }

            // Set ADD VIEW
            if (view != null) {
                addView.removeAllViews();
                addView.addView(view);
                addView.setGravity(Gravity.CENTER);
            }

            // The three flags are 1, 2 and 4 when their setButton method was called and 0
            // otherwise, so every combination of buttons gives its own sum. For example, button1
            // plus button2 gives 3, all three give 7, and none gives 0. A flag is set even when
            // the text or listener passed in is null, so the layout follows which setters were
            // called, not what they were given. Sums 2, 4 and 6 have no case and go to the default
            // branch, which hides the whole button bar.
            switch (button1Flag + button2Flag + button3Flag) {
                // Only button1: it is shown in the center.
                case 1: {
                    button_center.setVisibility(View.VISIBLE);
                    button_left.setVisibility(View.GONE);
                    button_right.setVisibility(View.GONE);
                    button_center.setBackgroundResource(R.drawable.prompt_dialog_btn_single_selector);

                    // When the text is null, the slot is still shown, but it keeps the layout's
                    // text and no listener is attached. The same rule applies to every button
                    // block below.
                    if (button1Text != null) {
                        button_center.setText(button1Text);
                        button_center.setTextSize(button1Size);
                        button_center.setTextColor(button1TextColor);
                        if (button1ColorStateList != null) {
                            button_center.setTextColor(button1ColorStateList);
                        }
                        // When no listener is attached, a click on the button does nothing, not
                        // even dismiss the dialog. Callers who want the dialog closed must call
                        // dismiss() themselves in onClick.
                        if (button1Listener != null) {
                            button_center.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This passes the dialog field of the builder, which is the
                                    // same instance that create() returns.
                                    button1Listener.onClick(dialog, BUTTON_1);
                                }
                            });
                        }
                    }

                    break;
                }
                // button1 and button2: shown on the left and right.
                case 3: {
                    button_left.setVisibility(View.VISIBLE);
                    button_center.setVisibility(View.GONE);
                    button_right.setVisibility(View.VISIBLE);
                    btnDivider1.setVisibility(View.VISIBLE);
                    btnDivider2.setVisibility(View.GONE);

                    if (button1Text != null) {
                        button_left.setText(button1Text);
                        button_left.setTextSize(button1Size);
                        button_left.setTextColor(button1TextColor);
                        if (button1ColorStateList != null) {
                            button_left.setTextColor(button1ColorStateList);
                        }
                        if (button1Listener != null) {
                            button_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick(dialog, BUTTON_1);
                                }
                            });
                        }
                    }

                    if (button2Text != null) {
                        button_right.setText(button2Text);
                        button_right.setTextSize(button2Size);
                        button_right.setTextColor(button2TextColor);
                        if (button2ColorStateList != null) {
                            button_right.setTextColor(button2ColorStateList);
                        }
                        if (button2Listener != null) {
                            button_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button2Listener.onClick(dialog, BUTTON_2);
                                }
                            });
                        }
                    }

                    break;
                }
                // button1 and button3: only button1 is shown, in the center.
                case 5: {

                    button_left.setVisibility(View.GONE);
                    button_center.setVisibility(View.VISIBLE);
                    button_right.setVisibility(View.GONE);
                    button_center.setBackgroundResource(R.drawable.prompt_dialog_btn_single_selector);

                    if (button1Text != null) {
                        button_center.setText(button1Text);
                        button_center.setTextSize(button1Size);
                        button_center.setTextColor(button1TextColor);
                        if (button1ColorStateList != null) {
                            button_center.setTextColor(button1ColorStateList);

                        }
                        if (button1Listener != null) {
                            button_center.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick(dialog, BUTTON_1);
                                }
                            });
                        }
                    }

                    break;
                }
                // Sum 7 means all three buttons are set. Here button2 takes the center slot, so it
                // moves from the right slot it uses when only button1 and button2 are set. Button3
                // takes the right slot.
                case 7: {
                    // There are three button items in this layout.
                    button_left.setVisibility(View.VISIBLE);
                    button_center.setVisibility(View.VISIBLE);
                    button_right.setVisibility(View.VISIBLE);
                    btnDivider1.setVisibility(View.VISIBLE);
                    btnDivider2.setVisibility(View.VISIBLE);
                    if (button1Text != null) {
                        button_left.setText(button1Text);
                        button_left.setTextSize(button1Size);
                        button_left.setTextColor(button1TextColor);
                        if (button1ColorStateList != null) {
                            button_left.setTextColor(button1ColorStateList);
                        }
                        if (button1Listener != null) {
                            button_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick(dialog, BUTTON_1);
                                }
                            });
                        }
                    }
                    if (button2Text != null) {
                        button_center.setText(button2Text);
                        button_center.setText(button2Text);
                        button_center.setTextSize(button2Size);
                        button_center.setTextColor(button2TextColor);
                        if (button2ColorStateList != null) {
                            button_center.setTextColor(button2ColorStateList);
                        }
                        if (button2Listener != null) {
                            button_center.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button2Listener.onClick(dialog, BUTTON_2);
                                }
                            });
                        }
                    }
                    if (button3Text != null) {
                        button_right.setText(button3Text);
                        button_right.setTextSize(button3Size);
                        button_right.setTextColor(button3TextColor);
                        if (button3ColorStateList != null) {
                            button_right.setTextColor(button3ColorStateList);
                        }
                        if (button3Listener != null) {
                            button_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button3Listener.onClick(dialog, BUTTON_3);
                                }
                            });
                        }
                    }
                    break;
                }
                // No button, or an unsupported combination: hide the button bar.
                default: {

                    btnView.setVisibility(View.GONE);
                    msgBtnDivider.setVisibility(View.GONE);
                    break;
                }
            }

            // Cancel settings and the content view are applied in create(), not in the setters.
            // Changes made to the builder after create() do not reach the dialog until create() is
            // called again.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The builder holds a single dialog instance. Calling create() a second time inflates
            // a new view and replaces the old content on that same dialog.
            dialog.setContentView(dialogView);
            return dialog;
        }

        /**
         * Creates a PromptDialog with the arguments,and displays it
         * immediately.
         *
         * @return A PromptDialog with the given arguments.
         */
        public PromptDialog show() {
            // show() builds the dialog and displays it at once. It returns the builder's dialog
            // field, which is the instance just shown.
            create().show();
            return dialog;
        }
    }
}
