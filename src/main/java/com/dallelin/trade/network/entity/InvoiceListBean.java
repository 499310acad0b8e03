/*
 * Serializable holder for one list of InvoiceInfoEntity records, named invoiceList.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.InvoiceInfoEntity;

import java.io.Serializable;
import java.util.List;

public class InvoiceListBean implements Serializable{

    /**
     * Null until setInvoiceList is called; the getter returns the stored list reference directly.
     */
    private List<InvoiceInfoEntity> invoiceList;

    public List<InvoiceInfoEntity> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceInfoEntity> invoiceList) {
        this.invoiceList = invoiceList;
    }

}
