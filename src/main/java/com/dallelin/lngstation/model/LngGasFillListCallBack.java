/*
 * Callback for history requests: success flag, records, load size and error message.
 */
package com.dallelin.lngstation.model;

import com.dallelin.lngstation.entity.FillGasHistoryEntity;

import java.util.List;

public interface LngGasFillListCallBack {
    public void callBack(boolean isSuc, List<FillGasHistoryEntity> fillgasHistoryAdates, int loadSize, String msg);
}
