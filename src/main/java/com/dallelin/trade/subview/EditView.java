package com.dallelin.trade.subview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaojiaAddActivity;
import com.dallelin.utils.StringUtil;

/**
 * Quantity field with minus and plus buttons. The buttons move the value by the step and keep it
 * between the minimum and the maximum; every change of the text is passed to the listener.
 */
public class EditView extends LinearLayout {

    private EditText valueView;
    private View minusView;
    private View addView;
    private OnEditTextChangeListener listener;
    private BaojiaAddActivity activity;
    /**
     * Defaults: step 1, no upper bound, lower bound 0.
     */
    private double step = 1;
    private double max = Double.MAX_VALUE;
    private double min = 0;

    public EditView(Context context) {
        super(context);
        initView();
    }

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the content; subclasses may use another layout holding the same ids.
     */
    public void resetView() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_edit_layout, this);
    }

    private void initView() {
        resetView();
        valueView = (EditText) findViewById(R.id.t_view_edit_value_view);
        minusView = findViewById(R.id.t_view_edit_minus_view);
        addView = findViewById(R.id.t_view_edit_add_view);
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                double value = StringUtil.toDouble(getValue()) - step;
                // The floor is the larger of min and 0. Example: min -5, text "0.5", step 1 gives
                // -0.5, which is raised to 0 and written as "0".
                setValue(Math.max(value, Math.max(min, 0)));
            }
        });
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                double value = StringUtil.toDouble(getValue()) + step;
                // Example: max 10, text "9.5", step 1 gives 10.5, which is capped to 10 and
                // written as "10".
                setValue(Math.min(value, max));
            }
        });
        valueView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // The listener gets the untrimmed text. Trimming happens only in getText.
                    listener.onEditTextChange(s.toString());
                }
            }
        });
        valueView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activity != null) {
                    int[] point = new int[2];
                    // getLocationInWindow fills the array as [x, y]; only y is passed on.
                    valueView.getLocationInWindow(point);
                    activity.setActionY(point[1]);
                }
                // Returning false leaves the touch to the EditText, so focus and the cursor still
                // work.
                return false;
            }
        });
    }

    private void setValue(double value) {
        // Whole numbers are written without ".0": 3.0 becomes "3", while 2.5 stays "2.5".
        setText(value == (long) value ? String.valueOf((long) value) : String.valueOf(value));
    }

    /**
     * Changes only the step; max and min keep their current values.
     */
    public void setParams(int step) {
        this.step = step;
    }

    /**
     * A negative minimum means no minimum.
     */
    public void setParams(double step, double max, double min) {
        this.step = step;
        this.max = max;
        this.min = min;
    }

    public void setText(String text) {
        valueView.setText(text);
    }

    public String getText() {
        // Trimmed, so " 5 " reads as "5". getValue returns the same string.
        return valueView.getText().toString().trim();
    }

    public String getValue() {
        return getText();
    }

    public void setAttachView(BaojiaAddActivity act) {
        this.activity = act;
    }

    /**
     * Drops the change listener, so a reused row does not report to the listener of its last use.
     */
    public void cancel() {
        this.listener = null;
    }

    public void setOnEditTextChangeLinsenter(OnEditTextChangeListener listener) {
        this.listener = listener;
    }

    public interface OnEditTextChangeListener {
        void onEditTextChange(String value);
    }
}
