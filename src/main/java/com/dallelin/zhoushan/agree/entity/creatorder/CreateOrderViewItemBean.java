/*
 * Extends CreateOrderBean with promotion lines, a discount sum, a list of FxFeeItemBean entries,
 * the one entry selected from that list, and a separateValue string. It overrides the cifcost and
 * station name accessors with fields of its own. Reads and writes through either type therefore go
 * to this class's fields.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import com.dallelin.trade.net.bean.agree.promotion.PromotionInfoLines;
import com.dallelin.zhoushan.agree.entity.CreateOrderBean;

import java.util.List;

/**
 * 创建订单 实体类
 */
public class CreateOrderViewItemBean extends CreateOrderBean {

    private List<PromotionInfoLines> promotionLineList;

    public List<PromotionInfoLines> getPromotionLineList() {
        return promotionLineList;
    }

    public void setPromotionLineList(List<PromotionInfoLines> promotionLineList) {
        this.promotionLineList = promotionLineList;
    }

    private String discountAmountSum;
    private String cifcost;
    private String separateValue;

    /**
     * This override and setCifcost both use this class's private field. Calling setCifcost on this
     * object, even through a CreateOrderBean reference, leaves any cifcost state kept by the
     * superclass untouched.
     */
    @Override
    public String getCifcost() {
        return cifcost;
    }

    @Override
    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getDiscountAmountSum() {
        return discountAmountSum;
    }

    public void setDiscountAmountSum(String discountAmountSum) {
        this.discountAmountSum = discountAmountSum;
    }

    private List<FxFeeItemBean> fxFeeList;

    public List<FxFeeItemBean> getFxFeeList() {
        return fxFeeList;
    }

    public void setFxFeeList(List<FxFeeItemBean> fxFeeList) {
        this.fxFeeList = fxFeeList;
    }

    private FxFeeItemBean selectFxFeeBean;

    public FxFeeItemBean getSelectFxFeeBean() {
        return selectFxFeeBean;
    }

    public void setSelectFxFeeBean(FxFeeItemBean selectFxFeeBean) {
        this.selectFxFeeBean = selectFxFeeBean;
    }

    private String stationName;

    @Override
    public String getStationName() {
        return stationName;
    }

    @Override
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getSeparateValue() {
        return separateValue;
    }

    public void setSeparateValue(String separateValue) {
        this.separateValue = separateValue;
    }
}
