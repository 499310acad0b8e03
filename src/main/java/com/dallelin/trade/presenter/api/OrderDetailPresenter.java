/*
 * Marker interface with no methods; it declares no presenter operations.
 */
package com.dallelin.trade.presenter.api;

public interface OrderDetailPresenter {
}
