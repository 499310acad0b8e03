/*
 * View contract for an order change screen: it redraws from a bean and shows each Confuse and
 * Confirm result as a flag plus message.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;
import com.dallelin.trade.entity.order.OrderChangeViewBean;

public interface OrderChangView extends BaseView {
    void refushUiOnConfuse(boolean res, String msg);
    void refushUIOnConfirm(boolean res,String msg);
    void refushUi(OrderChangeViewBean beans);
}
