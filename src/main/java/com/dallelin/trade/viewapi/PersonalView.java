/*
 * View contract selecting the buyer, seller or not-logged-in personal layout.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;

public interface PersonalView extends BaseView {
    void showBuyerView();
    void showSellerView();
    void noLoginView();
}
