/*
 * A horizontal form row that shows a title next to either a read-only value text or an editable
 * field with a unit label, all inflated from one layout. Callers set it up with one of the
 * initValue overloads. These can show plain text, open a single-choice TradeSelectDialog that
 * stores the first picked entity in value, launch GasSourceSelectActivity for a result, or
 * (through initEditValue) report free-text input via EidtChangeListenter. The data list, the
 * selected entity and the click listeners are fields shared by all overloads, so the most recent
 * setup call largely decides how the row behaves. Required-field titles are built as HTML with a
 * red asterisk and rendered through Html.fromHtml.
 */
package com.dallelin.trade.subview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaojiaAddActivity;
import com.dallelin.trade.activity.GasSourceSelectActivity;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.gasSource.GasPlaceEntity;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class SelectValueView extends LinearLayout {
    private TextView titleView;
    private TextView valueView;
    /**
     * Hidden in initView so every row starts in read-only mode; only initEditValue makes it
     * visible and hides valueView.
     */
    private EditText eidtValueView;
    private TextView unitView;

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getValueView() {
        return valueView;
    }

    /**
     * Backing list for the picker dialog, or null when the row is not a picker. The click handlers
     * read this field at tap time, so reassigning it changes what the next dialog shows.
     */
    private List<? extends SelectShowEntity> data;




    /**
     * 选中的数据
     */
    private SelectShowEntity value;
    /**
     * Read at each text change rather than captured, so it may be set before or after
     * initEditValue.
     */
    private EidtChangeListenter changeListenter;


    public void setChangeListenter(EidtChangeListenter changeListenter) {
        this.changeListenter = changeListenter;
    }



    public SelectValueView(Context context) {
        super(context);
        initView();
    }

    public SelectValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this as root attaches the layout's children to the row itself, which is why
     * findViewById on this works right after.
     */
    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_selector_value, this);
        titleView = (TextView) this.findViewById(R.id.t_view_selector_value_title_view);
        valueView = (TextView) this.findViewById(R.id.t_view_selector_value_view);
        eidtValueView = (EditText) this.findViewById(R.id.t_view_selector_edit_value_view);
        unitView = (TextView) this.findViewById(R.id.t_view_selector_edit_value_unit_view);
        eidtValueView.setVisibility(GONE);
    }

    /**
     * Turns the row into static text. It removes the arrow, clears data and both click listeners,
     * and left-aligns the value. A null value leaves whatever text was shown before.
     */
    public void initValue(String key, String value) {
        //initValue与InitValue1 初始化调用一个即可。
        valueView.setCompoundDrawables(null, null, null, null);
        titleView.setText(key);
        if (value != null) {
            valueView.setText(value);
        }

        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        data = null;
        valueView.setOnClickListener(null);
        setOnClickListener(null);
    }


    /**
     * Unlike the two-argument form, it always calls setText, so a null value blanks the text.
     * value_gravity is OR-ed with CENTER_VERTICAL, e.g. Gravity.RIGHT gives a vertically centred,
     * right-aligned value.
     */
    public void initValue(String key, String value, int value_gravity) {
        //initValue与InitValue1 初始化调用一个即可。
        valueView.setCompoundDrawables(null, null, null, null);
        titleView.setText(key);
        valueView.setText(value);

        valueView.setGravity(Gravity.CENTER_VERTICAL | value_gravity);
        data = null;
        valueView.setOnClickListener(null);
        setOnClickListener(null);
    }

    /**
     * The gravity is applied after setViewEnabled, so it overrides the LEFT or RIGHT alignment
     * that call picks.
     */
    public void setViewEnabled(boolean enabled, int value_gravity) {
        setViewEnabled(enabled);
        valueView.setGravity(Gravity.CENTER_VERTICAL | value_gravity);
    }

    /**
     * Enabling shows a right arrow and right-aligns the value; disabling removes it and
     * left-aligns. It toggles enabled and clickable on both the value text and the row.
     */
    public void setViewEnabled(boolean enabled) {
        valueView.setEnabled(enabled);
        valueView.setClickable(enabled);
        setEnabled(enabled);
        setClickable(enabled);
        if (enabled) {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.black_right_arrow);
            // setCompoundDrawables draws a drawable only with bounds set, so the bounds are sized
            // to the drawable's minimum width and height first.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());


            valueView.setCompoundDrawables(null, null, drawableRight, null);
            valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            valueView.setCompoundDrawables(null, null, null, null);
            valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
    }

    /**
     * Shows a pencil icon with right-aligned text and clears data. Unlike initValue, it leaves any
     * click listeners set earlier in place.
     */
    public void initValue1(String key, String value) {
        //initValue与InitValue1 初始化调用一个即可。

        //设置右面的图片
        Drawable drawableRight = getResources().getDrawable(R.drawable.t_g_pencil);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

        valueView.setCompoundDrawables(null, null, drawableRight, null);
        valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        titleView.setText(key);
        // When StringUtil.isNotEmpty reports false, the placeholder prompt replaces the value.
        if (!StringUtil.isNotEmpty(value)) {
            value = "请选择";
        }
        {
            valueView.setText(value);
        }

        data = null;
    }

    /**
     * 初始化选择控件，当传递的选择数据data不为空时，显示‘请选择’    否则显示‘暂不可选择’
     */
    public void initValue(String key, List<? extends SelectShowEntity> data, String value, final TradeSelectDialog.SelectFinishClickListener listener) {
        this.data = data;

        titleView.setText(key);

        // Extra title styling applies only when the key equals this exact literal.
        if (StringUtil.isQualsStr(key, "执行状态")) {
            titleView.setTextSize(14);
            titleView.setTextColor(Color.parseColor("#101010"));
        }

        // A non-null value is shown in the chosen-value colour even if the list is empty.
        // Otherwise the prompt depends on the list: null or empty gives "暂不可选择", anything else
        // gives "请选择", both in the placeholder colour.
        if (value != null) {
            valueView.setText(value);
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        } else {
            valueView.setText(this.data == null || this.data.size() == 0 ? "暂不可选择" : "请选择");
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        }


        // The value text and the whole row get identical handlers, so tapping either opens the
        // picker. With no data both are cleared, so a picker from an earlier setup cannot reopen.
        if (data != null && data.size() > 0) {
            this.setClickable(true);
            this.valueView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on every tap from the current data field. It has no
                    // cancel button and allows only a single selection.
                    TradeSelectDialog dialog = new TradeSelectDialog.Builder(SelectValueView.this.getContext())
                            .showCancel(false).setSingleCheck(true).setData(SelectValueView.this.data).create();
                    dialog.setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                            // A null or empty result changes nothing. Otherwise only the first
                            // entity is kept and shown by name, and the caller's listener gets the
                            // full list afterwards, so it can already read getValue.
                            if (data != null && data.size() > 0) {

                                SelectValueView.this.value = data.get(0);

                                valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
                                valueView.setText(data.get(0).getName());
                                if (listener != null) {
                                    listener.OnSelectFinishClickListener(data);
                                }
                            }
                        }
                    });
                    dialog.show();

                }
            });
            // Same flow as the value-text handler, for taps on the rest of the row.
            this.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    TradeSelectDialog dialog = new TradeSelectDialog.Builder(SelectValueView.this.getContext())
                            .showCancel(false).setSingleCheck(true).setData(SelectValueView.this.data).create();
                    dialog.setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                            if (data != null && data.size() > 0) {

                                SelectValueView.this.value = data.get(0);
                                valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
                                valueView.setText(data.get(0).getName());
                                if (listener != null) {
                                    listener.OnSelectFinishClickListener(data);
                                }

                            }
                        }
                    });
                    dialog.show();

                }
            });
        } else {
            this.setOnClickListener(null);
            this.valueView.setOnClickListener(null);
        }


    }

    /**
     * 初始化选择控件，当传递的选择数据data不为空时，显示‘请选择’    否则显示‘暂不可选择’
     */
    public void initValue(String key, List<? extends SelectShowEntity> data, String value, final boolean isCanSearch, final TradeSelectDialog.SelectFinishClickListener listener) {
        // Same behaviour as the four-argument picker, except that isCanSearch is passed to the
        // dialog builder and there is no special title styling.
        this.data = data;

        titleView.setText(key);
        if (value != null) {
            valueView.setText(value);
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        } else {
            valueView.setText(this.data == null || this.data.size() == 0 ? "暂不可选择" : "请选择");
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        }


        if (data != null && data.size() > 0) {
            this.setClickable(true);
            this.valueView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    TradeSelectDialog dialog = new TradeSelectDialog.Builder(SelectValueView.this.getContext()).showCancel(false).setSingleCheck(true).setCanSearch(isCanSearch)
                            .setData(SelectValueView.this.data).create();
                    dialog.setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                            if (data != null && data.size() > 0) {

                                SelectValueView.this.value = data.get(0);
                                valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
                                valueView.setText(data.get(0).getName());
                                if (listener != null) {
                                    listener.OnSelectFinishClickListener(data);
                                }
                            }
                        }
                    });
                    dialog.show();

                }
            });
            this.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    TradeSelectDialog dialog = new TradeSelectDialog.Builder(SelectValueView.this.getContext()).showCancel(false).setSingleCheck(true).setCanSearch(isCanSearch)
                            .setData(SelectValueView.this.data).create();
                    dialog.setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {
                        @Override
                        public void OnSelectFinishClickListener(List<SelectShowEntity> data) {
                            if (data != null && data.size() > 0) {

                                SelectValueView.this.value = data.get(0);
                                valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
                                valueView.setText(data.get(0).getName());
                                if (listener != null) {
                                    listener.OnSelectFinishClickListener(data);
                                }
                            }
                        }
                    });
                    dialog.show();

                }
            });
        } else {
            this.setOnClickListener(null);
            this.valueView.setOnClickListener(null);
        }


    }

    /**
     * Sets up a row that launches GasSourceSelectActivity instead of a dialog. Only the row gets a
     * click listener; the value text's listener and data are left untouched.
     */
    public void initValue(final Activity activity, String title, String value, final int groupId, final List<GasResouceEntity> list, final String deliveryForm) {
        titleView.setText(title);
        if (value == null || "".equals(value)) {
            valueView.setText("请选择");
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        } else {
            valueView.setText(value);
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));

        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("position", groupId);
                // The list is cast to Serializable when tapped, so it must be a serializable
                // implementation such as ArrayList, or a ClassCastException is thrown.
                bundle.putSerializable("in_gas_resouce", (Serializable) list);
                bundle.putString("DeliveryForm", deliveryForm);
                intent.setClass(activity, GasSourceSelectActivity.class);
                intent.putExtras(bundle);
                // The result goes to the given activity's onActivityResult with request code 20.
                // This view never reads it, so the caller must update the text, e.g. through
                // setValue.
                activity.startActivityForResult(intent, 20);
            }
        });
    }

    /**
     * Delegates to the picker setup, then overwrites the title, because the delegate sets the
     * plain key. Swapping these two steps would lose the markup. For isMust true and key "X", the
     * title renders a red " * " followed by grey "X".
     */
    public void initValue(boolean isMust, String key, List<? extends SelectShowEntity> data, String value, TradeSelectDialog.SelectFinishClickListener listener) {
        StringBuffer head = new StringBuffer();
        if (isMust) {
            head.append("<font color=\"red\"> *" + " </font>");
        }
        head.append("<font color=\"#5c5c5c\">").append(key).append("</font>");

        initValue(key, data, value, listener);
        titleView.setText(Html.fromHtml(head.toString()));

    }

    /**
     * Updates only the displayed text and colour. A null or empty string shows the placeholder
     * prompt, and the stored entity in value is not changed.
     */
    public void setValue(String value) {
        if (StringUtil.isEmpty(value)) {
            valueView.setText("请选择");
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
        } else {
            valueView.setText(value);
            valueView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
        }
    }

    /**
     * Switches the row to edit mode with an HTML title. Each call adds another TextWatcher, so
     * calling it twice reports every change to changeListenter twice.
     */
    public void initEditValue(boolean isMust, String key) {
        StringBuffer head = new StringBuffer();
        if (isMust) {
            head.append("<font color=\"red\"> *" + " </font>");
        }
        head.append("<font color=\"#5c5c5c\">").append(key).append("</font>");
        titleView.setText(Html.fromHtml(head.toString()));
        valueView.setVisibility(GONE);
        eidtValueView.setVisibility(VISIBLE);
        eidtValueView.addTextChangedListener(new TextWatcher() {
            // Fires on every keystroke with the whole current text, not just the changed part.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (changeListenter != null) {
                    changeListenter.onInputVauleChange(s.toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    public EditText getEidtText() {
        return eidtValueView;
    }

    public TextView getUnitView() {
        return unitView;
    }

    /**
     * Trims surrounding whitespace, e.g. "  12 " returns "12".
     */
    public String getEditValue() {
        String contract = eidtValueView.getText().toString().trim();
        return contract;
    }

    /**
     * 获取选中的数据
     */
    public SelectShowEntity getValue() {
        return value;
    }

    public interface EidtChangeListenter {
        void onInputVauleChange(String value);
    }

    /**
     * Joins names with two leading spaces each, e.g. names A and B give "  A  B". An empty list
     * gives "".
     */
    private String getString(List<GasPlaceEntity> data) {
        String value = "";
        for (GasPlaceEntity item : data) {
            value += "  " + item.getName();
        }
        return value;
    }

    /**
     * 设置是否是必填项
     */
    public void setIsMust(boolean isMust) {
        // Removes a leading asterisk from the plain title text so toggling does not stack markers.
        // The rendered " * X" trims to "* X" and becomes " X" before it is rebuilt.
        String str = titleView.getText().toString().trim();
        if (str.startsWith("*")) {
            str = str.substring(1);
        }
        // Reuses the title's current colour. The ARGB int is appended in decimal, e.g. opaque
        // black becomes -16777216.
        int color = titleView.getCurrentTextColor();
        titleView.setText(Html.fromHtml(getString(str, color, isMust)));
    }

    /**
     * Builds the same title markup as the other required-field helpers, but with a caller-chosen
     * colour.
     */
    private String getString(String key, int color, boolean isMust) {
        StringBuffer head = new StringBuffer();
        if (isMust) {
            head.append("<font color=\"red\"> *" + " </font>");
        }
        head.append("<font color=\"").append(color).append("\">").append(key).append("</font>");
        return head.toString();
    }

    /**
     * Both the edit field and the row report this row's window Y coordinate (position[1]) to the
     * activity on any touch. A null activity skips the report.
     */
    public void setLocationListner(final BaojiaAddActivity activity) {
        eidtValueView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activity != null) {
                    int[] position = new int[2];
                    getLocationInWindow(position);
                    activity.setActionY(position[1]);
                }

                // Returning false leaves the event unconsumed, so focus, typing and click handling
                // still happen.
                return false;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activity != null) {
                    int[] position = new int[2];
                    getLocationInWindow(position);
                    activity.setActionY(position[1]);
                }
                return false;
            }
        });
    }

    /**
     * The title is always grey and the value goes through setValue's empty check. Only the value
     * text forwards clicks; the row itself gets no listener here, and a null clickListener makes
     * taps do nothing.
     */
    public void initValue(boolean isMust, String key, String value, View.OnClickListener clickListener) {
        titleView.setText(Html.fromHtml(getString(key, Color.parseColor("#5c5c5c"), isMust)));
        setValue(value);
        valueView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse. Hex forms such
     * as "#101010" are accepted.
     */
    public void setTitleStyle(String parseColor) {
        titleView.setTextColor(Color.parseColor(parseColor));
    }
}
