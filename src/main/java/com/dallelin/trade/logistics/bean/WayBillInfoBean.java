/*
 * Serializable pairing of a waybill's task information with its start and end point bean, using
 * plain accessors; both fields stay null until set.
 */
package com.dallelin.trade.logistics.bean;

import com.dallelin.trade.net.bean.order.TaskInfoBean;

import java.io.Serializable;

public class WayBillInfoBean implements Serializable {
    private TaskInfoBean taskInfo;
    private StartingendpointBean startingendpoint;

    public StartingendpointBean getStartingendpoint() {
        return startingendpoint;
    }

    public void setStartingendpoint(StartingendpointBean startingendpoint) {
        this.startingendpoint = startingendpoint;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }
}
