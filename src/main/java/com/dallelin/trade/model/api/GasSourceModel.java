/*
 * Contract for choosing a gas source: getAllAreaList gives country/area groups, getGasSourceEntity
 * reports one group's sources by list position through the listener, and allAreaListCallBack
 * signals that groups have loaded.
 */
package com.dallelin.trade.model.api;

import com.dallelin.trade.entity.gasSource.GasSourceAddrEntity;
import com.dallelin.trade.entity.publish.GasResouceEntity;

import java.util.List;

/**
 * 气源选择：按国家/地区分组的气源
 */
public interface GasSourceModel {

    List<GasSourceAddrEntity> getAllAreaList(boolean isUnlimitedUsed);

    void getGasSourceEntity(int position, onDataCompletedListener listener);

    interface onDataCompletedListener {
        void onFinishSuceess(String eventType, List<GasResouceEntity> result, boolean isLastOrFisrt);

        void onFinishFail(String eventType, String msg);

        void allAreaListCallBack();
    }
}
