/*
 * Carries a single checkRemark string in a serializable bean whose getter and setter store and
 * return it unchanged.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class checkAssignBean  implements Serializable{

    private String checkRemark;

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }
}
