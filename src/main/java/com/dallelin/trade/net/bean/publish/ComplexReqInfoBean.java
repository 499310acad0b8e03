/*
 * Wraps one MyPublishOrderItemBean under the property complexReqInfo so that an order nested under
 * that name can be read. The field stays null until its setter runs.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class ComplexReqInfoBean implements Serializable {

    private MyPublishOrderItemBean complexReqInfo;

    public MyPublishOrderItemBean getComplexReqInfo() {
        return complexReqInfo;
    }

    public void setComplexReqInfo(MyPublishOrderItemBean complexReqInfo) {
        this.complexReqInfo = complexReqInfo;
    }
}
