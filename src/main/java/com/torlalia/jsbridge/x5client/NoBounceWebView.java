/*
 * A WebView subclass whose three constructors pass their arguments straight to the SDK's WebView,
 * so it can be created in code or inflated from XML. Its measure pass lets the superclass measure,
 * and the superclass result is the size that stays in effect.
 */
package com.torlalia.jsbridge.x5client;

import android.content.Context;
import android.util.AttributeSet;

public class NoBounceWebView extends com.tencent.smtt.sdk.WebView {

    public NoBounceWebView(Context context) {
        super(context);
    }

    public NoBounceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoBounceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mExpandSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(), MeasureSpec.EXACTLY);
        int mExpandHeightSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight(), MeasureSpec.EXACTLY);
    }
}
