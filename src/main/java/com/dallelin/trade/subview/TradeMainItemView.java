/*
 * Base for home-page sections. Each subclass builds its view once, lazily on first request, and
 * loads its data through refush.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.view.View;

import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;

public abstract class TradeMainItemView {

    private View view;
    private TradeMainPagePresnterImpl presenter;
    private Context cx;

    public TradeMainItemView(Context cx, TradeMainPagePresnterImpl presenter) {
        this.presenter = presenter;
        this.cx = cx;
    }

    public Context getContext() {
        return cx;
    }

    public TradeMainPagePresnterImpl getPresenter() {
        return presenter;
    }

    /**
     * Builds the view on the first call and then calls refush, so subclasses can rely on getView
     * having run before the first refresh. Later calls return the cached view.
     */
    public View getContentView() {
        if (view == null) {
            view = getView();
            refush();
        }
        return view;
    }


    public abstract View getView();

    public abstract void refush();

    public void refushData() {
    }
}
