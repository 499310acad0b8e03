/*
 * Linear layout that forwards selection to its OnSelector children, either turning one child on by
 * index or switching all of them; its own background is never changed.
 */
package com.dallelin.viewunit.selector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SLinearLayout extends LinearLayout implements OnSelector {

    public SLinearLayout(Context context) {
        super(context);
    }

    public SLinearLayout(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public SLinearLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public void toOn(int position) {
        // Indices count every child, not only OnSelector ones. With children [TextView,
        // SImageView, SImageView], toOn(2) turns index 2 on and index 1 normal, and a position
        // with no matching child turns every selector child normal.
        for(int i=0;i<getChildCount();i++){
            if (getChildAt(i) instanceof OnSelector){
                if (i==position){
                    ((OnSelector)getChildAt(i)).toOn();
                }else{
                    ((OnSelector)getChildAt(i)).toNoraml();
                }
            }
        }
    }

    @Override
    public void toNoraml(int position) {
        for(int i=0;i<getChildCount();i++){
            // Only the selector child at position is reset; the others keep their state.
            if (getChildAt(i) instanceof OnSelector && i==position){
                ((OnSelector)getChildAt(i)).toNoraml();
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
    }

    @Override
    public void toNoraml() {
        for(int i=0;i<getChildCount();i++){
            if (getChildAt(i) instanceof OnSelector){
                ((OnSelector)getChildAt(i)).toNoraml();
            }
        }
    }
}
