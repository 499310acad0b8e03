/*
 * Wraps one XieyiEntity agreement together with its promotion data, an extra ZsPreSaleBean, a
 * linked ContractMonitoringBean and several text fields for area names, delivery code, amount and
 * plan count. There is no logic: each getter returns exactly what its setter last stored. Every
 * field starts as null, so callers must null-check any part they read.
 */
package com.dallelin.trade.net.bean.agree;

import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.entity.xieyi.ZsPreSaleBean;
import com.dallelin.trade.net.bean.agree.promotion.AgreePromotionBean;
import com.dallelin.trade.net.bean.order.ContractMonitoringBean;

import java.io.Serializable;

public class AgreeDetailBean implements Serializable {

    private String pickUpSalesAreaName;
    //启用合同监控
    private String enableContractMonitoring;
    /**
     * Kept as text; nothing here checks its format or whether it is empty.
     */
    private String goodsDeliveryCode;
    //本公司配送售气区域名称
    private String distributionSalesAreaName;
    /**
     * Stays null until setAgree is called; getAgree does not create an entity on demand.
     */
    private XieyiEntity agree;
    /**
     * Held as a String rather than a number, so any sum or comparison needs the caller to parse it
     * and handle null or malformed text.
     */
    private String safeMoney;
    //配送计划详情计划量
    private String distributionPlanCount;
    //联动合同
    private ContractMonitoringBean arelatedContractMonitoring;

    private AgreePromotionBean agreePromotion;

    private ZsPreSaleBean extraInfo;

    /**
     * Returns the flag as raw text with no boolean conversion, so callers compare its value
     * themselves and must treat null as a separate case.
     */
    public String getEnableContractMonitoring() {
        return enableContractMonitoring;
    }

    public void setEnableContractMonitoring(String enableContractMonitoring) {
        this.enableContractMonitoring = enableContractMonitoring;
    }

    /**
     * Returns the stored ContractMonitoringBean reference itself, so changes made through it show
     * up in this bean.
     */
    public ContractMonitoringBean getArelatedContractMonitoring() {
        return arelatedContractMonitoring;
    }

    public void setArelatedContractMonitoring(ContractMonitoringBean arelatedContractMonitoring) {
        this.arelatedContractMonitoring = arelatedContractMonitoring;
    }

    public String getGoodsDeliveryCode() {
        return goodsDeliveryCode;
    }

    public void setGoodsDeliveryCode(String goodsDeliveryCode) {
        this.goodsDeliveryCode = goodsDeliveryCode;
    }

    public AgreePromotionBean getAgreePromotion() {
        return agreePromotion;
    }

    public void setAgreePromotion(AgreePromotionBean agreePromotion) {
        this.agreePromotion = agreePromotion;
    }

    public String getDistributionSalesAreaName() {
        return distributionSalesAreaName;
    }

    public void setDistributionSalesAreaName(String distributionSalesAreaName) {
        this.distributionSalesAreaName = distributionSalesAreaName;
    }

    public String getPickUpSalesAreaName() {
        return pickUpSalesAreaName;
    }

    public void setPickUpSalesAreaName(String pickUpSalesAreaName) {
        this.pickUpSalesAreaName = pickUpSalesAreaName;
    }

    public ZsPreSaleBean getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ZsPreSaleBean extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSafeMoney() {
        return safeMoney;
    }

    public void setSafeMoney(String safeMoney) {
        this.safeMoney = safeMoney;
    }

    public String getDistributionPlanCount() {
        return distributionPlanCount;
    }

    public void setDistributionPlanCount(String distributionPlanCount) {
        this.distributionPlanCount = distributionPlanCount;
    }

    public XieyiEntity getAgree() {
        return agree;
    }

    public void setAgree(XieyiEntity agree) {
        this.agree = agree;
    }


}
