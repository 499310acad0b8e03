/*
 * Base for list rows that hold a context and an id, leaving view creation and reset to subclasses.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.view.View;

public abstract class DeliveryListItemView {
    private String id;
    private Context cx;

    public DeliveryListItemView(Context context, String id) {
        this.id = id;
        this.cx = context;
    }

    public Context getContext() {
        return cx;
    }

    public String getId() {
        return id;
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void refushData(){

    }

    public abstract View getView();
    public abstract void refush();

}
