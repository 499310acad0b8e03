/*
 * A settings-style row built from four inflated children: a title label, a value field, a detail
 * text and a trailing arrow icon. The value field starts disabled, so by default the row only
 * displays text. The init and setData overloads fill the texts and wire click listeners, and the
 * initDataForEdit variants unlock the value field for typing. initValue switches the row to picker
 * mode: the detail text opens a single-choice TradeSelectDialog, and the picked entity is kept in
 * the value field. The setters only change what they touch, so earlier styling stays in place.
 */
package com.dallelin.hyn.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.iot.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.List;

public class SetInfoAutoFixSubView extends RelativeLayout {

    /**
     * The editable value field. getValue reads its trimmed text, and getInfoView exposes it to
     * callers.
     */
    private MultiAutoCompleteTextView infoView;
    private TextView titleView;
    private TextView detailView;
    private ImageView selectMoreView;

    public SetInfoAutoFixSubView(Context context) {
        super(context);
        initView();
    }

    public SetInfoAutoFixSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the layout into this RelativeLayout itself, so findViewById resolves the children
     * directly. The detail text and arrow stay hidden until init, setData, setClick or initValue
     * shows them.
     */
    private void initView() {
        this.setBackgroundColor(getResources().getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.hyn_view_set_info_layout, this);
        titleView = findViewById(R.id.t_view_set_info_title_view);
        infoView = findViewById(R.id.t_view_set_info_value_view);
        detailView = findViewById(R.id.t_view_set_info_value_detail_view);
        selectMoreView = findViewById(R.id.t_view_set_info_select_more_view);
        detailView.setVisibility(GONE);
        selectMoreView.setVisibility(GONE);

        // Disabled and non-clickable, the MultiAutoCompleteTextView takes no focus or keyboard
        // input until an edit initializer enables it.
        infoView.setClickable(false);
        infoView.setEnabled(false);
    }

    public void initForChange(String title, String leftText, String rightText, int rightIcon, OnClickListener listener) {
        // Passing -1 makes init fall back to the default black_right_arrow background.
        init(title, leftText, rightText, -1, listener);
        RelativeLayout.LayoutParams params = (LayoutParams) detailView.getLayoutParams();
        params.leftMargin = 0;
        // Reassigning the params applies the zeroed left margin on the next layout pass.
        detailView.setLayoutParams(params);
    }

    /**
     * Hides the arrow and removes the click listener from the row, title and value. The detail
     * view's listener, set by initValue, is left untouched.
     */
    public void cancelSelect() {
        findViewById(R.id.t_view_set_info_select_more_view).setVisibility(GONE);
        setOnClickListener(null);
        titleView.setOnClickListener(null);
        infoView.setOnClickListener(null);
    }

    /**
     * The same listener goes to the row, title and value, so a tap on any of them reaches it. A
     * null listener routes to cancelSelect instead.
     */
    public void setClick(OnClickListener listener) {
        if (listener == null) {
            cancelSelect();
        } else {
            findViewById(R.id.t_view_set_info_select_more_view).setVisibility(VISIBLE);
            setOnClickListener(listener);
            titleView.setOnClickListener(listener);
            infoView.setOnClickListener(listener);
        }
    }

    /**
     * The arrow is always shown here. The detail text is hidden when rightText is empty according
     * to StringUtil. A rightIcon of 0 or -1 selects the default arrow, and any positive value is
     * used as a drawable resource id.
     */
    public void init(String title, String leftText, String rightText, int rightIcon, OnClickListener listener) {
        selectMoreView.setVisibility(VISIBLE);
        titleView.setText(title);
        infoView.setText(leftText);
        detailView.setText(rightText);
        detailView.setVisibility(StringUtil.isNotEmpty(rightText) ? VISIBLE : GONE);
        this.setOnClickListener(listener);
        titleView.setOnClickListener(listener);
        infoView.setOnClickListener(listener);
        selectMoreView.setBackground(rightIcon <= 0 ? getResources().getDrawable(R.mipmap.black_right_arrow) : getResources().getDrawable(rightIcon));
    }

    public void init(String title) {
        titleView.setText(title);
    }

    /**
     * A false textRight leaves the current gravity as it is rather than resetting it to left.
     */
    public void init(String title, boolean textRight) {
        titleView.setText(title);
        if (textRight) {
            infoView.setGravity(Gravity.RIGHT);
        }
    }


    public void init(String title, boolean textRight, boolean leftMoneyDown) {
        titleView.setText(title);

        if (textRight) {
            infoView.setGravity(Gravity.RIGHT);
        }
        // Both labels drop to 13sp. Only the title turns bold, and the value takes the price-down
        // color.
        if (leftMoneyDown) {
            //1.设置字体大小。
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ////2.设置风格
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            //1.设置字体大小。
            infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            infoView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }
    }

    public void init(String title, boolean textRight, boolean isNameBlod, boolean isValueBlod) {
        titleView.setText(title);

        if (textRight) {
            infoView.setGravity(Gravity.RIGHT);
        }
        if (isNameBlod) {
            //1.设置字体大小。
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ////2.设置风格
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The value is set one size above the 13sp title, at 14sp, and made bold in the price-down
        // color.
        if (isValueBlod) {
            //1.设置字体大小。
            infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            //2.设置风格
            infoView.setTypeface(Typeface.DEFAULT_BOLD);
            infoView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }
    }

    /**
     * An empty leftText keeps the previous value text, so this method cannot clear it. For
     * example, setData("", "x") keeps the old value and shows "x" in the detail text. An empty
     * rightText hides the detail view but leaves its old text.
     */
    public void setData(String leftText, String rightText) {
        if (StringUtil.isNotEmpty(leftText)) {
            infoView.setText(leftText);
            infoView.getLayoutParams();
        }
        boolean isEmpty = StringUtil.isEmpty(rightText);
        detailView.setVisibility(isEmpty ? GONE : VISIBLE);
        if (!isEmpty) {
            detailView.setText(rightText);
        }
    }

    /**
     * The gravity is applied to both the value and the detail text after the texts are set.
     */
    public void setData(String left, String right, int gravity) {
        setData(left, right);
        infoView.setGravity(gravity);
        detailView.setGravity(gravity);
    }

    /**
     * Unlike the two-argument form, left is always written, even when empty. A false color flag
     * does not restore an earlier color.
     */
    public void setData(String left, String right, boolean redLeft, boolean redRight) {
        infoView.setText(left);
        boolean isEmpty = StringUtil.isEmpty(right);
        detailView.setVisibility(isEmpty ? GONE : VISIBLE);
        if (!isEmpty) {
            detailView.setText(right);
        }
        if (redLeft) {
            infoView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }
        if (redRight) {
            detailView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }
    }

    /**
     * typeNu replaces the whole input type with TYPE_CLASS_NUMBER. The hint is a fixed prompt.
     */
    public void initDataForEdit(String title, boolean typeNu) {
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        infoView.setClickable(true);
        infoView.setEnabled(true);
        infoView.setHint("请输入");
        if (typeNu) {
            infoView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * The only edit initializer that can lock the field again (enable false). It always sets
     * gravity, either right or left.
     */
    public void initDataForEdit1(String title, String value, boolean enable, boolean isRight) {
        infoView.setText(value);
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        infoView.setClickable(enable);
        infoView.setEnabled(enable);
        if (isRight) {
            infoView.setGravity(Gravity.RIGHT);
        } else {
            infoView.setGravity(Gravity.LEFT);
        }
    }

    public void initDataForEdit(String title, String hindText) {
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        infoView.setClickable(true);
        infoView.setEnabled(true);
        infoView.setHint(hindText);
    }

    /**
     * isTye switches to numeric input. Gravity is always reset here, unlike the init overloads.
     */
    public void initDataForEdit(String title, String hindText, boolean isRight, boolean isTye) {
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        infoView.setClickable(true);
        infoView.setEnabled(true);
        infoView.setHint(hindText);
        if (isTye) {
            infoView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (isRight) {
            infoView.setGravity(Gravity.RIGHT);
        } else {
            infoView.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Returns the MultiAutoCompleteTextView typed as EditText, which is one of its superclasses.
     */
    public EditText getInfoView() {
        return infoView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Trims the text, so "  12 " gives "12". In picker mode the value field is hidden, and the
     * choice lives in the value field of this class instead.
     */
    public String getValue() {
        return infoView.getText().toString().trim();
    }

    /**
     * data holds the options for the picker dialog. value is the last entity picked, and it is set
     * only inside the dialog callback.
     */
    private List<? extends SelectShowEntity> data;
    private SelectShowEntity value;

    /**
     * Hides the value field and turns the right-aligned detail text into the picker trigger.
     */
    public void initValue(String title, List<? extends SelectShowEntity> data, String value, final TradeSelectDialog.SelectFinishClickListener listener) {
        this.data = data;
        titleView.setText(title);
        detailView.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.GONE);
        detailView.setGravity(Gravity.RIGHT);

        // A null value shows the placeholder in color A. Any non-null value, even an empty one, is
        // shown in color P.
        if (value != null) {
            detailView.setText(value);
            detailView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        } else {
            detailView.setText("请选择");
            detailView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        }
        Drawable drawableRight = getResources().getDrawable(R.drawable.t_right_arrow);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // from its minimum size.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        detailView.setCompoundDrawables(null, null, drawableRight, null);
        detailView.setCompoundDrawablePadding(ScreenUtil.dip2px(getContext(), 5));
        // With null data no listener is attached, so the arrow shows but a tap opens nothing.
        if (this.data != null) {
            detailView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap and reads this.data at tap time, so a list
                    // from a later initValue call takes effect.
                    TradeSelectDialog dialog = new TradeSelectDialog.Builder(getContext())
                            .showCancel(false)
                            .setSingleCheck(true)
                            .setData(SetInfoAutoFixSubView.this.data)
                            .create();

                    dialog.setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> selectList) {
                            // A null or empty selection changes nothing and does not notify the
                            // caller. Only the first entry is used, which matches
                            // setSingleCheck(true).
                            if (selectList != null && selectList.size() > 0) {
                                SetInfoAutoFixSubView.this.value = selectList.get(0);
                                detailView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
                                detailView.setText(selectList.get(0).getName());
                                if (listener != null) {
                                    listener.OnSelectFinishClickListener(selectList);
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * Reads the title's current text and color, so call it after the title and its color are set.
     * The title is then replaced with text parsed from HTML.
     */
    public void setIsMust(boolean isMust) {
        String titleStr = titleView.getText().toString().trim();
        int textColor = titleView.getCurrentTextColor();
        titleView.setText(Html.fromHtml(getString(titleStr, textColor, isMust)));
    }

    // Builds the title HTML, prefixed with a red asterisk when the field is required.
    private String getString(String value, int color, boolean isMust) {
        StringBuffer fontStr;
        fontStr = new StringBuffer();
        if (isMust) {
            fontStr.append("<font color=\"red\"> * </font>");
        }
        fontStr.append("<font color=\">").append(color).append("\"").append(">").append(value).append("</font>");
        return fontStr.toString();
    }
}
