/*
 * Empty fragment: it supplies layout id 0 and no title view, and does nothing on init or when it
 * reads its bundle.
 */
package com.dallelin.trade.fragment.quote;

import android.view.View;

import com.dallelin.base.MyBaseFragment;

public class MyQuoteDetailFragment extends MyBaseFragment {

    @Override
    public int setContentLayout() {
        return 0;
    }

    @Override
    public void init(View contentView) {

    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public void getDataFormBundler() {

    }
}
