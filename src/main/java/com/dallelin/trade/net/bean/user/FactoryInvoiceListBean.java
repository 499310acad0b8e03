/*
 * Wraps a list of FactoryInvoiceBean entries in one serializable object; the list reference is
 * stored and returned as given and is null until set.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;
import java.util.List;

public class FactoryInvoiceListBean implements Serializable {

    private List<FactoryInvoiceBean> list;

    public List<FactoryInvoiceBean> getList() {
        return list;
    }

    public void setList(List<FactoryInvoiceBean> list) {
        this.list = list;
    }
}
