/*
 * Base for criteria panels that holds a SearchEntity; getEntity returns the stored value, initView
 * clears it, and initDate is an empty hook for subclasses.
 */
package com.dallelin.trade.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SearchViewBase extends LinearLayout{
    protected SearchEntity entity;

    public SearchViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEntity getEntity() {
        return entity;
    }

    public void setEntity(SearchEntity entity) {
        this.entity = entity;
    }

    /**
     * 初始化界面
     */
    public void initView(){
        // After a reset, getEntity here returns null unless a subclass overrides it.
        entity = null;
    }

    /**
     * 初始化数据
     * @param entity
     */
    public void initDate(SearchEntity entity){

    }
}
