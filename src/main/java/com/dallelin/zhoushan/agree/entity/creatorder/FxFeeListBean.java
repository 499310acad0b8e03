/*
 * Serializable wrapper holding one list of FxFeeItemBean entries; the setter stores and the getter
 * returns the same list reference.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;
import java.util.List;

public class FxFeeListBean implements Serializable {

    private List<FxFeeItemBean> fxFeeList;

    public List<FxFeeItemBean> getFxFeeList() {
        return fxFeeList;
    }

    public void setFxFeeList(List<FxFeeItemBean> fxFeeList) {
        this.fxFeeList = fxFeeList;
    }
}
