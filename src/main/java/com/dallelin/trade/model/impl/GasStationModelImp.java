/*
 * Loads and deletes a bill's gas stations through the gas-station server API and reports results
 * to a listener rather than through return values. getStationsList stores the listener and a fresh
 * list, then sends the request. The success callback flattens every city group's stations into
 * that list and passes it to onSuccess. deleteStation reports through whatever listener the last
 * getStationsList call stored, so it signals nothing if that call never happened.
 */
package com.dallelin.trade.model.impl;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.publish.BigBillGasStationCityEntity;
import com.dallelin.trade.model.api.GasStationModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GasStationServerAPi;
import com.dallelin.trade.net.bean.common.GasStationBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import java.util.ArrayList;
import java.util.List;

public class GasStationModelImp implements GasStationModel {
    private GasStationServerAPi gasStationServerAPi;
    private OnCompleteGetGasStationListener listener;
    private List<BigBillGasStationEntity> data;

    public GasStationModelImp() {
        gasStationServerAPi = new GasStationServerAPi();
    }

    @Override
    public List<BigBillGasStationEntity> getStationsList(String position, String billId, OnCompleteGetGasStationListener listener) {
        this.listener = listener;
        // A new list on each call means an earlier request that is still in flight keeps filling
        // its own captured list, not this one.
        data = new ArrayList<>();
        getDataFormServer(position, billId);
        // Stations reach the caller only through listener.onSuccess, so this method hands back
        // null.
        return null;
    }

    private void getDataFormServer(String areaCode, String billId) {
        // Captured so the callback adds to the list made by this call even if getStationsList runs
        // again and replaces data before the response arrives.
        final List<BigBillGasStationEntity> requestData = data;
        MyRequestDispatch.excute(gasStationServerAPi.getGasStationListS(), new TradeSubscriber<GasStationBean>() {
            @Override
            public void call(GasStationBean infoResult) {
                List<BigBillGasStationCityEntity> stationCityEntities = infoResult.getEnnGasStationList();
                // A null or empty group list skips the loop but still reports success with an
                // empty list. For example, two city groups holding 3 and 2 stations give one list
                // of 5.
                if (stationCityEntities != null && stationCityEntities.size() > 0) {
                    for (BigBillGasStationCityEntity entity : stationCityEntities) {
                        requestData.addAll(entity.getList());
                    }
                }
                if (listener != null) {
                    listener.onSuccess(true, requestData);
                }
            }

            @Override
            public void fail(FailResponse result) {
                if (listener != null) {
                    listener.onFail(result.getFailMsg());
                }
            }
        });
    }

    @Override
    public void addStation() {
    }

    public void deleteStation(BigBillGasStationEntity station) {
        // The station is deleted by its customer-station id. Success carries no payload, so only
        // onDeleteSuccess is signalled.
        MyRequestDispatch.excute(gasStationServerAPi.delGasStation(station.getCustStationId()), new TradeSubscriber<Object>() {
            @Override
            public void call(Object bean) {
                if (listener != null) {
                    listener.onDeleteSuccess();
                }
            }

            @Override
            public void fail(FailResponse result) {
                if (listener != null) {
                    listener.onFail(result.getFailMsg());
                }
            }
        });

    }
}
