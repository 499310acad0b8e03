/*
 * Builds its two children in code: a content TextView and, below it, a right-aligned toggle
 * TextView that starts hidden. updateForRecyclerView measures the text with a StaticLayout at the
 * given width and shows the toggle only past two lines; a tap on the toggle flips the state
 * through setState, which sets the maximum line count and the toggle label. The view offers no
 * getter or callback for its state, so a list that wants to keep a row's state must track it
 * itself and pass it in on each bind.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows at most two lines and a "展开" toggle when longer; the toggle switches between
 * the folded and the full text ("收起").
 */
public class ExpandableTextView extends LinearLayout {

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;

    private static final int COLLAPSED_LINES = 2;

    private TextView contentView;
    private TextView toggleView;
    /**
     * Holds the current state so that a toggle tap knows which way to flip.
     */
    private int state = STATE_COLLAPSED;

    public ExpandableTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        contentView = new TextView(getContext());
        contentView.setTextColor(Color.parseColor("#FF333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(getContext());
        toggleView.setTextColor(Color.parseColor("#FF0473FF"));
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setGravity(Gravity.RIGHT);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between collapsed and expanded; the visible text follows the new maximum
                // line count.
                setState(state == STATE_COLLAPSED ? STATE_EXPANDED : STATE_COLLAPSED);
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text for a row of a list: the width is the width the text gets, used to find out
     * whether it needs more than two lines; state is STATE_COLLAPSED or STATE_EXPANDED.
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        contentView.setText(text);
        int lines = 0;
        // Null text or a width of 0 or less, for example before the row has been measured, counts
        // as 0 lines, so no toggle is shown.
        if (text != null && width > 0) {
            // The content view's own paint is used so the wrapping matches what is drawn. Example:
            // a width of 300 px whose text wraps to 3 lines shows the toggle in the given state.
            StaticLayout layout = new StaticLayout(text, contentView.getPaint(), width,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
            lines = layout.getLineCount();
        }
        if (lines > COLLAPSED_LINES) {
            toggleView.setVisibility(VISIBLE);
            setState(state);
        } else {
            toggleView.setVisibility(GONE);
            // The line limit is reset because a recycled row may still be limited from a collapsed
            // bind.
            contentView.setMaxLines(Integer.MAX_VALUE);
        }
    }

    private void setState(int state) {
        this.state = state;
        if (state == STATE_EXPANDED) {
            contentView.setMaxLines(Integer.MAX_VALUE);
            toggleView.setText("收起");
        } else {
            contentView.setMaxLines(COLLAPSED_LINES);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            toggleView.setText("展开");
        }
    }
}
