/*
 * Abstract presenter with one data load, keyed by a quoted-status string.
 */
package com.dallelin.trade.presenter.api;

/**
 * 我的报价列表逻辑
 */
public abstract class MyBaojiaOfQiugouPersenter {

    public abstract void getData(String quotedStatus);
}
