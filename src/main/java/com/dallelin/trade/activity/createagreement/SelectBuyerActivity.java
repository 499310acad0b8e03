/*
 * Buyer picker opened for a result from the sell-order screen. It fills the shared search-and-list
 * screen with its own title, a SelectBuyerFragment list and its class-name string.
 */
package com.dallelin.trade.activity.createagreement;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaseSearchOneListActivty;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.fragment.select.SelectBuyerFragment;

public class SelectBuyerActivity extends BaseSearchOneListActivty {
    @Override
    public String getTitleStr() {
        return getResources().getString(R.string.t_activity_select_buyer_title);
    }

    @Override
    public ListFragment getListFragment() {
        return  new SelectBuyerFragment();
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_select_buyer);
    }
}
