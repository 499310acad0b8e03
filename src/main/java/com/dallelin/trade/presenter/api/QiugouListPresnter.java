package com.dallelin.trade.presenter.api;

/**
 * 求购列表逻辑类
 */
public interface QiugouListPresnter {
}
