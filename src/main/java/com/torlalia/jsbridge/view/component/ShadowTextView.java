/*
 * Draws its text twice per frame to give an outlined look: first a bold, stroked pass in the
 * shadow color, then a plain pass in the font color on top. The shadow color starts as black. The
 * font color starts at 0, which is fully transparent, so the top pass draws nothing visible until
 * setFontColor is called.
 */
package com.torlalia.jsbridge.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {
    private TextPaint strokePaint;
    private int fontColor;
    private int shadowColor = Color.parseColor("#000000");

    Context context;

    public ShadowTextView(Context context) {
        super(context);
        this.context = context;
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShadowTextView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view's own paint is reused for both passes, so every setting changed for the outline
        // pass has to be reset before the second pass or it would carry over into it.
        strokePaint = this.getPaint();
        this.setTextColor(shadowColor);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setFakeBoldText(true);
        strokePaint.setShadowLayer(1f, 0f, 0f, 0);
        super.onDraw(canvas);

        // The second pass uses stroke width 0 and no fake bold, which keeps the glyphs at normal
        // size. The wider first pass therefore shows as a border around them.
        setTextColor(fontColor);
        strokePaint.setStrokeWidth(0);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setFakeBoldText(false);
        strokePaint.setShadowLayer(0f, 0f, 0f, 0);
        super.onDraw(canvas);
    }
}
