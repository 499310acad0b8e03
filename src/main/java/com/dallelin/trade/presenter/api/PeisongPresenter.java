/*
 * Abstract presenter with a single data load, keyed by a delivery code.
 */
package com.dallelin.trade.presenter.api;

/**
 * 派送人员列表
 */
public abstract class PeisongPresenter {
    public abstract void getData(String deliveryCode);
}
