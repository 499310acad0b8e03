/*
 * Serializable holder wrapping one TaskModelBean under the field name task.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.trace.TaskModelBean;

import java.io.Serializable;

public class TaskIdBean implements Serializable{

    /**
     * Null until setTask is called.
     */
    private TaskModelBean task;

    public TaskModelBean getTask() {
        return task;
    }

    public void setTask(TaskModelBean task) {
        this.task = task;
    }

}
