/*
 * Wraps a single customer icon path string in a serializable bean whose getter and setter store
 * and return it unchanged.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class CustomerIconPathBean implements Serializable {
    private String customerIconPath;

    public String getCustomerIconPath() {
        return customerIconPath;
    }

    public void setCustomerIconPath(String customerIconPath) {
        this.customerIconPath = customerIconPath;
    }
}
