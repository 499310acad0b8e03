package com.dallelin.trade.presenter.api;

/**
 * 采购单详情逻辑
 */
public interface QiugouDetailPersenter {
}
