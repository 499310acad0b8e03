/*
 * Wraps a bill's total, paid and outstanding amounts as strings, together with the list of
 * individual payment records.
 */
package com.dallelin.trade.entity.order;

import java.io.Serializable;
import java.util.List;

public class PayDetailedResBean implements Serializable{

    private String billTotal;//账单金额
    private String paidPrice;//已付
    private String needPayUm;//未付，欠款
    /**
     * The setter keeps the caller's list reference as given. The amounts above are set separately
     * and are not computed from this list.
     */
    private List<PayDetailedBean> payDetailedList;


    public String getBillTotal() {
        return billTotal;
    }

    public void setBillTotal(String billTotal) {
        this.billTotal = billTotal;
    }

    public String getNeedPayUm() {
        return needPayUm;
    }

    public void setNeedPayUm(String needPayUm) {
        this.needPayUm = needPayUm;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public List<PayDetailedBean> getPayDetailedList() {
        return payDetailedList;
    }

    public void setPayDetailedList(List<PayDetailedBean> payDetailedList) {
        this.payDetailedList = payDetailedList;
    }
}
