/*
 * Wraps one ordinary agreement order (an EntrustOrderBean) with its contract-monitoring data and
 * two string flags, so they travel as one Serializable object; each setter stores the reference it
 * is given and each getter returns it unchanged, null included.
 */
package com.dallelin.zhoushan.agree.entity;

import com.dallelin.trade.net.bean.order.ContractMonitoringBean;

import java.io.Serializable;

public class EntrustOrder implements Serializable {

    private String joinOrder; //是否联动订单 0 不联动 1 要联动
    private String enableContractMonitoring; //是否可以监控
    private EntrustOrderBean entrustOrder; //普通协议
    private ContractMonitoringBean aentrustRelatedContractMonitoring; //协议监控的数据

    public String getJoinOrder() {
        return joinOrder;
    }

    public void setJoinOrder(String joinOrder) {
        this.joinOrder = joinOrder;
    }

    public String getEnableContractMonitoring() {
        return enableContractMonitoring;
    }

    public void setEnableContractMonitoring(String enableContractMonitoring) {
        this.enableContractMonitoring = enableContractMonitoring;
    }

    /**
     * The accessor pair names the property "arelatedContractMonitoring" while the field is
     * "aentrustRelatedContractMonitoring", so mapping by accessors and mapping by fields see
     * different keys; renaming either side changes that key.
     */
    public ContractMonitoringBean getArelatedContractMonitoring() {
        return aentrustRelatedContractMonitoring;
    }

    public void setArelatedContractMonitoring(ContractMonitoringBean relatedContractMonitoring) {
        this.aentrustRelatedContractMonitoring = relatedContractMonitoring;
    }

    public EntrustOrderBean getEntrustOrder() {
        return entrustOrder;
    }

    public void setEntrustOrder(EntrustOrderBean entrustOrder) {
        this.entrustOrder = entrustOrder;
    }
}
