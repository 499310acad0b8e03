/*
 * Serializable wrapper that carries a list of InvoiceInfoEntity items; the list stays null until
 * setList is called.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.InvoiceInfoEntity;
import java.io.Serializable;
import java.util.List;

public class InvoiceBean implements Serializable {

    private List<InvoiceInfoEntity> list;

    public List<InvoiceInfoEntity> getList() {
        return list;
    }

    public void setList(List<InvoiceInfoEntity> list) {
        this.list = list;
    }
}
