/*
 * Serializable record of one tracked position for a task's truck: tracking id, task id and number,
 * truck number, longitude, latitude, position text, two update-time strings and a goods status. It
 * can be built empty and filled through setters, or filled in one call by the ten-argument
 * constructor, and toString prints all ten fields.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;

/**
 * 获取taskTracing信息
 */
public class TaskTracingEntity implements Serializable {
    /**
     * Fixed id keeps serialized instances readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 2377554680688611011L;
    private String trackingId;
    // 车辆任务单 ID
    private String taskId;
    // 车牌号
    private String truckNo;
    // 经度
    private String logisticsLong;
    // 纬度
    private String logisticsLat;
    // 位置信息
    private String logisticsPosition;
    // 上传位置信息时间
    private String updateTime;
    // 更新时间
    private String updateTimeStr;
    // 物流节点
    private String goodsStatus;
    // 任务单号
    private String taskNo;

    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public TaskTracingEntity() {

    }

    /**
     * Arguments are assigned by position and are all Strings, so swapping two, such as updateTime
     * and updateTimeStr or logisticsLong and logisticsLat, still compiles and silently stores them
     * in the wrong fields.
     */
    public TaskTracingEntity(String trackingId, String taskId, String truckNo, String logisticsLong, String logisticsLat,
        String logisticsPosition, String updateTime, String updateTimeStr, String goodsStatus, String taskNo) {
        this.trackingId = trackingId;
        this.taskId = taskId;
        this.truckNo = truckNo;
        this.logisticsLong = logisticsLong;
        this.logisticsLat = logisticsLat;
        this.logisticsPosition = logisticsPosition;
        this.updateTime = updateTime;
        this.updateTimeStr = updateTimeStr;
        this.goodsStatus = goodsStatus;
        this.taskNo = taskNo;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getLogisticsLong() {
        return logisticsLong;
    }

    /**
     * Coordinates are text with no parsing or range check, so a value outside -180..180 for
     * longitude or -90..90 for latitude is stored as given.
     */
    public void setLogisticsLong(String logisticsLong) {
        this.logisticsLong = logisticsLong;
    }

    public String getLogisticsLat() {
        return logisticsLat;
    }

    public void setLogisticsLat(String logisticsLat) {
        this.logisticsLat = logisticsLat;
    }

    public String getLogisticsPosition() {
        return logisticsPosition;
    }

    public void setLogisticsPosition(String logisticsPosition) {
        this.logisticsPosition = logisticsPosition;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    /**
     * Independent of updateTime; setting one does not refresh the other.
     */
    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    @Override
    public String toString() {
        // Null fields print as the bare word null, for example truckNo=null.
        return "TaskTracingEntity [trackingId=" + trackingId + ", taskId=" + taskId + ", truckNo=" + truckNo
            + ", logisticsLong=" + logisticsLong + ", logisticsLat=" + logisticsLat + ", logisticsPosition="
            + logisticsPosition + ", updateTime=" + updateTime + ", updateTimeStr=" + updateTimeStr + ", goodsStatus="
            + goodsStatus + ", taskNo=" + taskNo + "]";
    }

}
