/*
 * Contract for a customer's unloading stations: getStationsList returns a list and also reports
 * through the listener, whose onSuccess carries an isCache flag beside the list.
 */
package com.dallelin.trade.model.api;

import com.dallelin.trade.entity.BigBillGasStationEntity;

import java.util.List;

/**
 * 客户站点（卸车点）
 */
public interface GasStationModel {

    List<BigBillGasStationEntity> getStationsList(String position, String billId, OnCompleteGetGasStationListener listener);

    void addStation();

    interface OnCompleteGetGasStationListener {
        void onSuccess(boolean isCache, List<BigBillGasStationEntity> list);

        void onFail(String msg);

        void onDeleteSuccess();
    }
}
