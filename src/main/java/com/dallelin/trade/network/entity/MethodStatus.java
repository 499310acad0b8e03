/*
 * Serializable holder for one string, methodStatus.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class MethodStatus  implements Serializable{

    /**
     * Null until setMethodStatus is called; any string is accepted unchecked.
     */
    private String methodStatus;

    public String getMethodStatus() {
        return methodStatus;
    }

    public void setMethodStatus(String methodStatus) {
        this.methodStatus = methodStatus;
    }
}
