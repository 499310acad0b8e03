/*
 * Contract to show and hide two view groups, Qiyuan and More.
 */
package com.dallelin.trade.model.api;

/**
 * 求购列表的筛选视图
 */
public interface QiugouModel {

    void showQiyuanViews();

    void showMoreViews();

    void hideMoreViews();

    void hideQiyuanViews();
}
