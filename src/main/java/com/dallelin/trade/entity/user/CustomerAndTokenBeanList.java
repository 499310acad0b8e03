/*
 * Wraps a list of CustomerAndTokenBean items in one Serializable object, whose setter stores and
 * getter returns the same list reference.
 */
package com.dallelin.trade.entity.user;

import java.io.Serializable;
import java.util.List;

public class CustomerAndTokenBeanList implements Serializable {
    private List<CustomerAndTokenBean> list;

    public List<CustomerAndTokenBean> getList() {
        return list;
    }

    public void setList(List<CustomerAndTokenBean> list) {
        this.list = list;
    }
}
