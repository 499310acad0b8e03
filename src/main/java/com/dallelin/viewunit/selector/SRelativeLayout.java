/*
 * Relative layout that forwards selection state to its OnSelector children. For the all-children
 * switches it also swaps its own background between the "on" and normal drawables from the
 * Selector attributes. toNoraml falls back to the background captured at construction when no
 * normal drawable is set.
 */
package com.dallelin.viewunit.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dallelin.viewunit.R;

public class SRelativeLayout extends RelativeLayout implements OnSelector {

    private int clickedDrawable;
    private int normalDrawable;

    private Drawable orlDrawable;

    /**
     * init is not called and the ids stay 0, so toOn and toNoraml() reach
     * setBackgroundResource(0), and orlDrawable stays null.
     */
    public SRelativeLayout(Context context) {
        super(context);
    }

    public SRelativeLayout(Context context, AttributeSet attrs) {
        super( context, attrs );
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Selector,0,0);
        clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
        normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal,-1);
        a.recycle();
        init();
    }

    public SRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.Selector,0,0);
        clickedDrawable = a.getResourceId(R.styleable.Selector_drawableon, -1);
        normalDrawable = a.getResourceId(R.styleable.Selector_drawablenormal,-1);
        a.recycle();
        init();
    }

    private void init(){
        orlDrawable = getBackground();
    }

    @Override
    public void toOn(int position) {
        for(int i=0;i<getChildCount();i++){
            if (getChildAt(i) instanceof OnSelector){
                // The selected child gets the position-taking toOn, so an STextView child also
                // applies its clicked size; other children get the no-argument toNoraml, which
                // leaves their size unchanged.
                if (i==position){
                    ((OnSelector)getChildAt(i)).toOn(position);
                }else{
                    ((OnSelector)getChildAt(i)).toNoraml();
                }
            }
        }
    }

    @Override
    public void toNoraml() {
        for(int i=0;i<getChildCount();i++){
            if (getChildAt(i) instanceof OnSelector){
                ((OnSelector)getChildAt(i)).toNoraml();
            }
        }
        // A configured normal drawable wins; otherwise the original background is restored, for
        // example after toOn replaced it.
        if (-1 != normalDrawable){
            setBackgroundResource(normalDrawable);
        }else if (null != orlDrawable){
            setBackgroundDrawable(orlDrawable);
        }
    }

    @Override
    public void toNoraml(int position) {
        // Neither this layout's background nor the other children change here.
        for(int i=0;i<getChildCount();i++){
            if (getChildAt(i) instanceof OnSelector && i==position){
                ((OnSelector)getChildAt(i)).toNoraml(position);
                break;
            }
        }
    }

    @Override
    public void toOn() {
        for(int i=0;i<getChildCount();i++){
            if (getChildAt(i) instanceof OnSelector){
                ((OnSelector)getChildAt(i)).toOn();
            }
        }
        // Children are switched first, then this layout's own background; with no clicked drawable
        // set, the background is kept.
        if (-1 != clickedDrawable)
            setBackgroundResource(clickedDrawable);
    }

}
