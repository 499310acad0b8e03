/*
 * Base class for one tab. Subclasses supply the view, the tag defaults to null, and the selection
 * hooks do nothing unless overridden.
 */
package com.dallelin.viewunit.HscrollView;

import android.view.View;

public abstract class ItemAdapter {
    /**
     * 获取当前view
     *
     * @return
     */
    public abstract View getView();

    /**
     * 获取当前tag
     *
     * @return
     */
    public Object getTag() {
        return null;
    }

    public void onSelected() {
    }

    public void onNoraml() {
    }
}
