/*
 * Carries one factory invoice entry and adapts it to SelectShowEntity. getName is answered from
 * invoiceCompanyName and getValue from sellcustomerid, so code that works with SelectShowEntity
 * reads the company name as the label and the seller id as the value.
 */
package com.dallelin.trade.net.bean.user;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

public class FactoryInvoiceBean extends SelectShowEntity implements Serializable {

    private String sellcustomerid;
    private String factoryInvoiceId;
    private String invoiceCompanyName;

    public String getSellcustomerid() {
        return sellcustomerid;
    }

    public void setSellcustomerid(String sellcustomerid) {
        this.sellcustomerid = sellcustomerid;
    }

    @Override
    public String getName() {
        return invoiceCompanyName;
    }

    /**
     * The value is sellcustomerid, not factoryInvoiceId. Two invoice entries for the same seller
     * therefore return the same getValue, and only factoryInvoiceId tells them apart.
     */
    @Override
    public String getValue() {
        return sellcustomerid;
    }

    public String getFactoryInvoiceId() {
        return factoryInvoiceId;
    }

    public void setFactoryInvoiceId(String factoryInvoiceId) {
        this.factoryInvoiceId = factoryInvoiceId;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }
}
