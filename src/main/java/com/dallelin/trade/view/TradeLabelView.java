/*
 * Draws a colored ribbon across the bottom-right corner of a square view, with a short text label
 * laid along it at 45 degrees. Colors come from XML attributes or setBgColor, and the text comes
 * from setText, which also picks a smaller font for longer strings. Each onDraw rebuilds both
 * paints from these fields.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dallelin.iot.R;

public class TradeLabelView extends View {

    private int bgColor = Color.parseColor("#29ca98");
    private int width, height;
    private Paint paint_for_bg;
    private Paint paint_for_text;
    private int textColor = Color.parseColor("#ffffff");
    private String textStr, valueStr;
    private int textSize = 11;
    private TypedArray styleArray;

    public TradeLabelView(Context context) {
        super(context);
    }

    public TradeLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 0 is read as the background color and index 1 as the text color. The
        // array is recycled right after, so styleArray must not be read again.
        styleArray = context.obtainStyledAttributes(attrs,
                R.styleable.TradeLableView);

        // 获取背景的颜色属性，默认颜色绿色
        bgColor = styleArray.getColor(0, 0xff29ca98);

        // 获取字体的颜色属性，默认颜色为白色
        textColor = styleArray.getColor(1, 0xffffffff);
        styleArray.recycle();
    }

    public void setText(String text) {
        this.textStr = text;
        // Strings of four or more characters drop to 8sp so they fit on the ribbon; null or
        // shorter strings use 11sp.
        if (text != null && text.length() >= 4)
            textSize = 8;
        else
            textSize = 11;

        // The paint exists only after the first onDraw; before that, onDraw applies textSize
        // itself when it creates the paint.
        if (paint_for_text != null)
            paint_for_text.setTextSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, textSize, getResources()
                            .getDisplayMetrics()));

        invalidate();
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Forces a square by replacing the measured height with the measured width, which the
        // corner ribbon geometry in onDraw relies on.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        paint_for_bg = new Paint();
        paint_for_bg.setStyle(Paint.Style.FILL);
        paint_for_bg.setColor(bgColor);
        // Trapezoid along the bottom edge; for a 100 px view its points are (0,100), (25,75),
        // (75,75) and (100,100).
        Path path = new Path();
        path.moveTo(0, height);
        path.lineTo(width / 4, height * 3 / 4);
        path.lineTo(width * 3 / 4, height * 3 / 4);
        path.lineTo(width, height);
        path.close();
        // Rotating 45 degrees about the bottom-right corner swings that band onto the diagonal,
        // and the inverse rotation restores the canvas before the text is drawn.
        canvas.rotate(45, width, height);
        canvas.drawPath(path, paint_for_bg);
        canvas.rotate(-45, width, height);
        paint_for_text = new Paint();
        paint_for_text.setColor(textColor);
        paint_for_text.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, textSize, getResources()
                        .getDisplayMetrics()));

        if (textStr != null) {
            // Estimates text width as character count times the text size in pixels, then centers
            // it. With two characters at 22 px each in a 100 px view, x = (100 - 44) / 2 = 28 and
            // y = 1500 / 16 = 93.
            float textLength = textStr.length()
                    * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    textSize, getResources().getDisplayMetrics());
            drawText(canvas, textStr, (width - textLength) / 2,
                    height * 15 / 16, paint_for_text, 45);
        }

    }

    private void drawText(Canvas canvas, String text, float x, float y,
                          Paint paint, float angle) {
        // Rotates around the same corner as the ribbon so the text follows it, and undoes the
        // rotation afterwards; an angle of 0 draws unrotated.
        if (angle != 0)
            canvas.rotate(angle, width, height);
        canvas.drawText(text, x, y, paint);
        if (angle != 0)
            canvas.rotate(-angle, width, height);
    }
}
