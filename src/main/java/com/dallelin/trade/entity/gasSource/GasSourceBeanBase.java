/*
 * Outer wrapper: sdDataList holds one GasSourceBeanFadd, whose result carries the grouped
 * GasResouceEntityFadd lists.
 */
package com.dallelin.trade.entity.gasSource;

public class GasSourceBeanBase {
    private GasSourceBeanFadd sdDataList;

    public GasSourceBeanFadd getSdDataList() {
        return this.sdDataList;
    }

    public void setSdDataList(GasSourceBeanFadd sdDataList) {
        this.sdDataList = sdDataList;
    }
}
