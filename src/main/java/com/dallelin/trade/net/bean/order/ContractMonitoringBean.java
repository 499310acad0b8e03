/*
 * Carries four contract monitoring values as strings: a type, a number, an included contract count
 * and an included ratio. OrderDetailBean holds one of these as torderRelatedContractMonitoring.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class ContractMonitoringBean implements Serializable {

    private String contractMonitoringType;
    /**
     * The count and ratio are text, so whatever format the source sends is passed through
     * unchanged, and any calculation must parse it first.
     */
    private String includeContractNum;
    private String includeContractRatio;
    private String contractMonitoringNo;

    public String getContractMonitoringType() {
        return contractMonitoringType;
    }

    public void setContractMonitoringType(String contractMonitoringType) {
        this.contractMonitoringType = contractMonitoringType;
    }

    public String getIncludeContractNum() {
        return includeContractNum;
    }

    public void setIncludeContractNum(String includeContractNum) {
        this.includeContractNum = includeContractNum;
    }

    public String getIncludeContractRatio() {
        return includeContractRatio;
    }

    public void setIncludeContractRatio(String includeContractRatio) {
        this.includeContractRatio = includeContractRatio;
    }

    public String getContractMonitoringNo() {
        return contractMonitoringNo;
    }

    public void setContractMonitoringNo(String contractMonitoringNo) {
        this.contractMonitoringNo = contractMonitoringNo;
    }
}
