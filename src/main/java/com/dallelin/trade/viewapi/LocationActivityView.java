/*
 * View contract switching a location screen between its list and a city view.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;

public interface LocationActivityView extends BaseView {
    void toShowlistView();

    void toShowLocationView(String city);
}
