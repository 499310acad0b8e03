/*
 * Serializable summary of one quotation: seller firm name, total money, source names, supply
 * amount, creation time, status and quotation id.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class QuoteItemBean implements Serializable {

    private String sellerFirmName;
    /**
     * This is the only numeric field, a double that is zero when absent; double arithmetic can
     * round, so summing many values may show small binary errors.
     */
    private double sumMoney;
    private String sourceNames;
    /**
     * The supply amount is text here, whereas SourceInfoBean keeps its supplyNum as an int, so
     * values cannot be copied across without parsing.
     */
    private String supplyNum;
    private String createTime;
    private String status;
    private String quotationId;

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public double getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(String sourceNames) {
        this.sourceNames = sourceNames;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }
}
