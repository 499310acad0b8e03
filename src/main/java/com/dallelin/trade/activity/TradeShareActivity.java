/*
 * A share screen whose base-activity hooks all supply nothing: layout id 0, no title view, and
 * empty data, init and status callbacks.
 */
package com.dallelin.trade.activity;

import android.view.View;

import com.dallelin.base.MyAbsBaseActivity;

/**
 * 交易分享页面
 */

public class TradeShareActivity extends MyAbsBaseActivity {

    @Override
    public int setContentLayout() {
        return 0;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void init() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String toastStr) {

    }

    @Override
    public void toDoFail(String failMsg) {

    }

    @Override
    public void toBegin() {

    }
}
