/*
 * Serializable holder pairing a location string with a list of TaskTracingEntity records and four
 * int counts; it only stores and returns what callers set.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;
import java.util.List;

/**
 * trace info
 */
public class CartGasInfoEntity implements Serializable{
    /**
     * Fixed id keeps serialized instances readable across compatible field changes.
     */
    private static final long serialVersionUID = -2692461153880232953L;
    private String currentLoactionInAPP;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so edits
     * made through either side are shared; it is null until set.
     */
    private List<TaskTracingEntity> taskTracingList;
    // 装料数目
    private int loadCount;
    // 卸箱数目
    private int unloadCount;
    // 总数
    private int totalCount;
    private int arrangeCount;

    public String getCurrentLoactionInAPP() {
        return currentLoactionInAPP;
    }

    public void setCurrentLoactionInAPP(String currentLoactionInAPP) {
        this.currentLoactionInAPP = currentLoactionInAPP;
    }

    public List<TaskTracingEntity> getTaskTracingList() {
        return taskTracingList;
    }

    public void setTaskTracingList(List<TaskTracingEntity> taskTracingList) {
        this.taskTracingList = taskTracingList;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public int getUnloadCount() {
        return unloadCount;
    }

    public void setUnloadCount(int unloadCount) {
        this.unloadCount = unloadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Stored as given; nothing here derives it from loadCount and unloadCount.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getArrangeCount() {
        return arrangeCount;
    }

    public void setArrangeCount(int arrangeCount) {
        this.arrangeCount = arrangeCount;
    }

    @Override
    public String toString() {
        // Prints the list and the four counts but omits currentLoactionInAPP; an empty list shows
        // as taskTracingList=[].
        return ("CartGasInfoEntity [taskTracingList=" + taskTracingList + ", loadCount=" + loadCount
            + ", unloadCount=" + unloadCount + ", totalCount=" + totalCount + ", arrangeCount=" + arrangeCount + "]");
    }

}
