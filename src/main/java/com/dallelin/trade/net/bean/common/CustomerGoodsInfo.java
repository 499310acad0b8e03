/*
 * Serializable wrapper holding one CustomerGoodsInfBean under the customerGoodsInf property. It
 * stays null until the setter is called.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class CustomerGoodsInfo implements Serializable {
    private CustomerGoodsInfBean customerGoodsInf;

    public CustomerGoodsInfBean getCustomerGoodsInf() {
        return customerGoodsInf;
    }

    public void setCustomerGoodsInf(CustomerGoodsInfBean customerGoodsInf) {
        this.customerGoodsInf = customerGoodsInf;
    }
}
