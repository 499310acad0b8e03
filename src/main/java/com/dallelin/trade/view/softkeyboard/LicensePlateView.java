/*
 * Builds its keys in code. showKeys lays the current key array out in rows of ten equal-width
 * TextViews, and each key reports to the OnKeyClickListener as onKey, onDelete or onDone. The view
 * starts hidden and in province mode, and setProvinceMode rebuilds the rows only when the mode
 * actually changes.
 */
package com.dallelin.trade.view.softkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keyboard for licence plates. In province mode it shows the province abbreviations; otherwise
 * digits, letters (no I or O) and the trailer mark. Both modes have a delete and a done key.
 */
public class LicensePlateView extends LinearLayout {

    /**
     * Delete and done are recognised by their labels, so these strings must match the entries in
     * both key arrays.
     */
    public static final String KEY_DELETE = "删除";
    public static final String KEY_DONE = "完成";

    /**
     * 33 keys, 31 provinces plus delete and done, which gives rows of 10, 10, 10 and 3.
     */
    private static final String[] PROVINCES = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
            "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁",
            "琼", KEY_DELETE, KEY_DONE};

    /**
     * 37 keys: 10 digits, 24 letters, the trailer mark, delete and done, which gives rows of 10,
     * 10, 10 and 7.
     */
    private static final String[] LETTERS = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "Q", "W", "E", "R", "T", "Y", "U", "P", "A", "S",
            "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C",
            "V", "B", "N", "M", "挂", KEY_DELETE, KEY_DONE};

    private static final int COLUMNS = 10;

    private OnKeyClickListener listener;
    private boolean provinceMode = true;

    public LicensePlateView(Context context) {
        super(context);
        initView();
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFD1D5DB"));
        // Hidden until a caller makes it visible. The province keys are built now because
        // provinceMode starts true.
        setVisibility(GONE);
        showKeys();
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
    }

    public boolean isProvinceMode() {
        return provinceMode;
    }

    public void setProvinceMode(boolean provinceMode) {
        // Skipping an unchanged mode avoids rebuilding every key view after each typed character.
        if (this.provinceMode != provinceMode) {
            this.provinceMode = provinceMode;
            showKeys();
        }
    }

    private void showKeys() {
        // Old rows are removed first so repeated calls don't stack one keyboard on another.
        removeAllViews();
        String[] keys = provinceMode ? PROVINCES : LETTERS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Opens a new row at every tenth key. row is never null below, because index 0 always
            // opens the first row.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // A width of 0 with weight 1 shares each row's width equally among its keys, each 42dp
            // tall.
            LayoutParams params = new LayoutParams(0, dip2px(42), 1);
            params.setMargins(dip2px(2), dip2px(3), dip2px(2), dip2px(3));
            row.addView(makeKey(keys[i]), params);
        }
        // Fills the last row so its keys keep the width of the others.
        for (int i = keys.length % COLUMNS; i > 0 && i < COLUMNS; i++) {
            // With 33 keys the last row holds 3, so this adds 7 blank views. A key count divisible
            // by 10 starts i at 0 and adds none.
            row.addView(new View(getContext()), new LayoutParams(0, dip2px(42), 1));
        }
    }

    private TextView makeKey(final String key) {
        TextView keyView = new TextView(getContext());
        keyView.setText(key);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextColor(Color.parseColor("#FF333333"));
        // The two-character keys 删除 and 完成 get 13sp so they fit beside the 16sp single characters.
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() > 1 ? 13 : 16);
        keyView.setBackgroundColor(Color.WHITE);
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored.
                if (listener == null) {
                    return;
                }
                if (KEY_DELETE.equals(key)) {
                    listener.onDelete();
                } else if (KEY_DONE.equals(key)) {
                    listener.onDone();
                } else {
                    listener.onKey(key);
                }
            }
        });
        return keyView;
    }

    private int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 42dp at density 2.75 is 115.5, which becomes
        // 116.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnKeyClickListener {
        void onKey(String key);

        void onDelete();

        void onDone();
    }
}
