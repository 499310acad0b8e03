/*
 * Contract for picking a standard source when adding goods: getAllAreaList gives the areas,
 * getGasSourceEntity returns one area's goods by areaCode, and the listener reports results or
 * failures keyed by area code.
 */
package com.dallelin.trade.model.api;

import com.dallelin.trade.entity.gasSource.GasResouceEntityFadd;
import com.dallelin.trade.entity.gasSource.GasSourceAddrEntityFadd;

import java.util.List;

/**
 * 添加商品时的标准气源选择：按地区分组的标准商品
 */
public interface GasSourceModelFadd {

    List<GasSourceAddrEntityFadd> getAllAreaList();

    List<GasResouceEntityFadd> getGasSourceEntity(String areaCode, onDataCompletedListener listener);

    interface onDataCompletedListener {
        void onFinishSuceess(String areaCode, List<GasResouceEntityFadd> result, boolean isLastOrFisrt);

        void onFinishFail(String areaCode, String msg);
    }
}
