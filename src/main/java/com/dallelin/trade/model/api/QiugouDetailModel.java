/*
 * Contract with one call that loads detail data for an id.
 */
package com.dallelin.trade.model.api;

/**
 * 求购详情
 */
public interface QiugouDetailModel {

    void getDetailData(String id);
}
