/*
 * Text page indicator that shows the current page as a one-based count over the total, in white,
 * aligned by a numeric code.
 */
package com.dallelin.viewunit.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dallelin.viewunit.rollviewpager.HintView;

public class TextHintView extends TextView implements HintView {
    private int length;

    public TextHintView(Context context) {
        super(context);
    }

    public TextHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        setTextColor(Color.WHITE);

        // 0 = left, 1 = center, 2 = right
        switch (gravity) {
            case 0:
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
            // Any other code leaves the existing gravity unchanged.
            default:
                break;
        }

        // Shows the first page, so length 4 gives "1/4".
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // current is zero-based, so current 2 with length 5 shows "3/5".
        setText((current + 1) + "/" + length);
    }
}
