/*
 * Wraps one TaskInfoBean under the property data; getData returns null until setData runs.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class TaskInfoResBean implements Serializable {

    private TaskInfoBean data;

    public TaskInfoBean getData() {
        return data;
    }

    public void setData(TaskInfoBean data) {
        this.data = data;
    }
}
