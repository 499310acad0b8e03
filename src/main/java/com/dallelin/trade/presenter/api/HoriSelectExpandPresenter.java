package com.dallelin.trade.presenter.api;

/**
 * 横向列表选择器
 */
public interface HoriSelectExpandPresenter {
}
