/*
 * Mileage option for a selection dialog. getName returns lable and getValue returns mileageId, so
 * the dialog shows the label and identifies the choice by its id. CreatOrderModel matches a kept
 * choice against a new list by mileageId. It adds unloadingPrice to the total, multiplying by
 * quantity only when priceType equals its per-ton constant.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

/**
 * A split-unloading mileage option: its mileage id, label, fee (unloadingPrice) and whether the fee
 * is per ton ("1") or per order ("0").
 */
public class FxFeeItemBean extends SelectShowEntity implements Serializable {
    private String mileageId;
    private String lable;
    /**
     * unloadingPrice is text; the order model treats an empty or unparsable value as zero.
     */
    private String unloadingPrice;
    private String priceType;

    public String getMileageId() {
        return mileageId;
    }

    public void setMileageId(String mileageId) {
        this.mileageId = mileageId;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getUnloadingPrice() {
        return unloadingPrice;
    }

    public void setUnloadingPrice(String unloadingPrice) {
        this.unloadingPrice = unloadingPrice;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    @Override
    public String getName() {
        return lable;
    }

    @Override
    public Object getValue() {
        return mileageId;
    }
}
