/*
 * Text view that switches its background, text color and text size between an "on" set and a
 * normal set. Background ids, color resource ids and sizes come from the Selector attributes or
 * from the setDrawable, setTextColor and setTextSize overloads. A value of -1 for ids or 0 for
 * sizes means unset, and that part is skipped. Only the position-taking switches apply size; the
 * no-argument ones change background and color alone.
 */
package com.dallelin.viewunit.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dallelin.viewunit.R;

public class STextView extends TextView implements OnSelector {

    private int clickedDrawable = -1;
    private int normalDrawable = -1;

    private Drawable orlDrawable;

    private int clickedColor = -1;
    private int normalColor = -1;

    private int clickedSize;
    private int normalSize;

    /**
     * Every id stays -1 here, so toOn and toNoraml change nothing until setDrawable and
     * setTextColor are called.
     */
    public STextView(Context context) {
        super(context);
        init();
    }

    public STextView(Context context, AttributeSet attrs) {
        super( context, attrs );
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Selector,0,0);
        clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
        normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal,-1);
        // Colors are kept as resource ids and resolved with getResources().getColor when a switch
        // runs.
        clickedColor = a.getResourceId(R.styleable.Selector_coloron,-1);
        normalColor = a.getResourceId(R.styleable.Selector_colornormal,-1);
        a.recycle();
        init();
    }

    public STextView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.Selector,defStyle,0);
        clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
        normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal,-1);
        clickedColor = a.getResourceId(R.styleable.Selector_coloron,-1);
        normalColor = a.getResourceId(R.styleable.Selector_colornormal,-1);
        a.recycle();
        init();
    }

    private void init(){
        orlDrawable = getBackground();
    }

    /**
     * Two-int overload beside TextView's single-color setTextColor; it stores resource ids, not
     * color values, and takes effect at the next switch.
     */
    public void setTextColor(int clickedColor,int normalColor){
        this.clickedColor = clickedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    /**
     * Sizes are in sp and must be above 0 to be applied; this overload sits beside TextView's
     * setTextSize(int unit, float size).
     */
    public void setTextSize(int clickedSize,int normalSize){
        this.clickedSize = clickedSize;
        this.normalSize = normalSize;
        invalidate();
    }

    public void setDrawable(int clickedDrawable,int normalDrawable){
        this.clickedDrawable = clickedDrawable;
        this.normalDrawable = normalDrawable;
        invalidate();
    }

    @Override
    public void toOn(int position) {
        if (-1 != clickedDrawable)
            setBackgroundResource(clickedDrawable);
        if (-1 != clickedColor)
            setTextColor(getResources().getColor(clickedColor));
        // The float cast selects TextView's setTextSize(int, float); with two ints the call would
        // resolve to this class's setTextSize(int, int) and only store the values. For example,
        // clickedSize 16 applies 16sp.
        if (clickedSize > 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) clickedSize);
    }

    @Override
    public void toNoraml(int position) {
        if (-1 != normalDrawable)
            setBackgroundResource(normalDrawable);
        if (-1 != normalColor)
            setTextColor(getResources().getColor(normalColor));
        if (normalSize > 0){
            setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) normalSize);
        }
    }

    /**
     * Text size stays as set by the last toNoraml(int) or toOn(int).
     */
    @Override
    public void toNoraml() {
        if (-1 != normalDrawable)
            setBackgroundResource(normalDrawable);
        if (-1 != normalColor)
            setTextColor(getResources().getColor(normalColor));
    }

    @Override
    public void toOn() {
        if (-1 != clickedDrawable)
            setBackgroundResource(clickedDrawable);
        if (-1 != clickedColor)
            setTextColor(getResources().getColor(clickedColor));
    }

}
