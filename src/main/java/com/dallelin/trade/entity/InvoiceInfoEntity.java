/*
 * Serializable holder for a company's invoice details: taxpayer code, company name, bank, account,
 * registered address, telephone and an invoice id. All are strings with plain accessors and no
 * validation.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class InvoiceInfoEntity implements Serializable {

    /**
     * A string, so letters and leading zeros in the code are kept exactly as given.
     */
    private String taxpayerCode;
    private String companyName;
    private String bankName;
    /**
     * Kept as a string, so account numbers longer than a long can hold, and any leading zeros,
     * survive unchanged.
     */
    private String bankAccount;
    private String regAddress;
    private String regTelephone;
    /**
     * Null until set; nothing in this class fills it.
     */
    private String invoiceId;

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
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

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getRegTelephone() {
        return regTelephone;
    }

    public void setRegTelephone(String regTelephone) {
        this.regTelephone = regTelephone;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
