/*
 * Holds deposit, pricing, payee bank and area details as a mutable Serializable bean whose fields
 * default to null or 0.0 and are read and written only through plain accessors. Apart from
 * sumPickNum, every value is kept as text, including the deposit amounts and the order count, so
 * callers parse before any arithmetic.
 */
package com.dallelin.trade.entity.xieyi;

import java.io.Serializable;

public class ZsPreSaleBean implements Serializable {

    /**
     * The only numeric field, 0.0 until set. sureOrderNum is text, so comparing the two needs
     * Double.parseDouble first; for example "8" becomes 8.0.
     */
    private double sumPickNum;

    /**
     * Deposit values are strings, so callers must handle both null and blank before parsing
     * depositTotal or deposit.
     */
    private String depositRemark;
    private String depositTotal;
    private String pricingMode;

    private String companyName;
    private String bankName;
    /**
     * Kept as text, so leading zeros and long digit runs are preserved exactly rather than being
     * lost or rounded by a numeric type.
     */
    private String bankAccount;
    private String settlementCycle;

    private String compareSourceNames;

    private String proTitle;
    private String sureOrderNum;

    private String areaAddr;

    private String areaName;
    private String deposit;

    /**
     * pricingMode and pricingRule are separate strings, and nothing here ties one to the other.
     */
    private String pricingRule;

    public double getSumPickNum() {
        return sumPickNum;
    }

    public void setSumPickNum(double sumPickNum) {
        this.sumPickNum = sumPickNum;
    }

    public String getDepositRemark() {
        return depositRemark;
    }

    public void setDepositRemark(String depositRemark) {
        this.depositRemark = depositRemark;
    }

    public String getDepositTotal() {
        return depositTotal;
    }

    public void setDepositTotal(String depositTotal) {
        this.depositTotal = depositTotal;
    }

    public String getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(String pricingMode) {
        this.pricingMode = pricingMode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getSettlementCycle() {
        return settlementCycle;
    }

    public void setSettlementCycle(String settlementCycle) {
        this.settlementCycle = settlementCycle;
    }

    public String getCompareSourceNames() {
        return compareSourceNames;
    }

    public void setCompareSourceNames(String compareSourceNames) {
        this.compareSourceNames = compareSourceNames;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getSureOrderNum() {
        return sureOrderNum;
    }

    public void setSureOrderNum(String sureOrderNum) {
        this.sureOrderNum = sureOrderNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }

    public String getPricingRule() {
        return pricingRule;
    }

    public void setPricingRule(String pricingRule) {
        this.pricingRule = pricingRule;
    }
}
