/*
 * Presenter contract for price history; every method takes a start and end time as strings.
 */
package com.dallelin.trade.presenter.api;

/**
 * 历史价格
 */
public interface GasPriceHisPresenter {

    void refaushView(int whitchIsHigh ,String startTime ,String endTime);

    void getSouPriceHisList(String startTime ,String endTime);

    void getArrPriceHisList(String startTime ,String endTime);
}
