/*
 * Serializable holder for one string, methodCode.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class MethcodeEntity implements Serializable {

    /**
     * Null until setMethodCode is called.
     */
    private String methodCode;

    public String getMethodCode() {
        return methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

}
