/*
 * Image view that swaps its background between an "on" and a normal drawable resource. The ids
 * come from the Selector style attributes or from setDrawable. A value of -1 marks an absent id,
 * and the matching switch then leaves the background as it is. The position-taking variants ignore
 * their argument and act like the no-argument ones.
 */
package com.dallelin.viewunit.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dallelin.viewunit.R;

public class SImageView extends ImageView implements OnSelector {

    private int clickedDrawable;
    private int normalDrawable;

    private Drawable orlDrawable;

    private int clickedColor;
    private int normalColor;

    /**
     * The fields keep their default 0 here, so a switch before setDrawable passes the -1 check and
     * calls setBackgroundResource(0), which clears the background.
     */
    public SImageView(Context context) {
        super(context);
        init();
    }

    public SImageView(Context context, AttributeSet attrs) {
        super( context, attrs );
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Selector,0,0);
        clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
        normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal,-1);
        clickedColor = a.getColor(R.styleable.Selector_coloron,-1);
        normalColor = a.getColor(R.styleable.Selector_colornormal,-1);
        a.recycle();
        init();
    }

    public SImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        // defStyle is passed as the default style attribute, so a theme style can supply the
        // Selector values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.Selector,defStyle,0);
        clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
        normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal,-1);
        clickedColor = a.getColor(R.styleable.Selector_coloron,-1);
        normalColor = a.getColor(R.styleable.Selector_colornormal,-1);
        a.recycle();
        init();
    }

    private void init(){
        orlDrawable = getBackground();
    }

    public void setDrawable(int clickedDrawable,int normalDrawable){
        this.clickedDrawable = clickedDrawable;
        this.normalDrawable = normalDrawable;
        // Only stores the ids; the background changes at the next toOn or toNoraml call.
        invalidate();
    }

    @Override
    public void toOn(int position) {
        if (-1 != clickedDrawable)
            setBackgroundResource(clickedDrawable);
    }

    @Override
    public void toNoraml(int position) {
        if (-1 != normalDrawable)
            setBackgroundResource(normalDrawable);
    }

    @Override
    public void toNoraml() {
        if (-1 != normalDrawable)
            setBackgroundResource(normalDrawable);
    }

    @Override
    public void toOn() {
        if (-1 != clickedDrawable)
            setBackgroundResource(clickedDrawable);
    }
}
