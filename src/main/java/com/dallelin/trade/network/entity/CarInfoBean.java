/*
 * Serializable holder wrapping a single LoadInfo object under the name carInfo.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.trace.LoadInfo;

import java.io.Serializable;

public class CarInfoBean implements Serializable{
    /**
     * Null until setCarInfo assigns it.
     */
    private LoadInfo carInfo;

    public LoadInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(LoadInfo carInfo) {
        this.carInfo = carInfo;
    }
}
