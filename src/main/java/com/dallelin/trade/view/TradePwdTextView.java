/*
 * Keeps PwdTextView's behavior except for focus changes: onFocusChange is overridden with an empty
 * body, so the parent's focus handling does not run here.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dallelin.viewunit.PwdTextView;

public class TradePwdTextView extends PwdTextView {

    public TradePwdTextView(Context context) {
        super(context);
    }

    public TradePwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 屏蔽焦点变化处理
    }
}
