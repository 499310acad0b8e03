/*
 * Serializable holder for a payee's company name, bank name and account number. All three are
 * plain strings with no checks, and each stays null until it is set.
 */
package com.dallelin.zhoushan.agree.entity;

import java.io.Serializable;

/**
 * Payee bank account of an entrust order.
 */
public class AccountNo implements Serializable {
    private String companyName;
    private String bankName;
    private String bankAccount;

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
}
