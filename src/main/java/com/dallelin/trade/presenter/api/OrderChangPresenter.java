/*
 * Presenter contract: fetch change info for an order number, then comfirm or confuse.
 */
package com.dallelin.trade.presenter.api;

public interface OrderChangPresenter {
    void getChangeInfoFormServer(String orderNumber);
    void comfirm();
    void confuse();


}
