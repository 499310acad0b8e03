/*
 * One-method interface; each implementer decides what upData reloads.
 */
package com.dallelin.trade.model.api;

/**
 * 列表数据变化后重新加载
 */
public interface UpLoadData {

    void upData();
}
