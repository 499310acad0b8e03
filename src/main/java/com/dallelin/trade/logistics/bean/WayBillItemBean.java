/*
 * Serializable entry for one waybill monitoring node: a monitor text, a monitor string and a node
 * date-time, all stored as raw strings with plain accessors.
 */
package com.dallelin.trade.logistics.bean;

import java.io.Serializable;

public class WayBillItemBean implements Serializable {

    private String   waybillMonitorText;
    /**
     * The date-time is kept as text and is never parsed.
     */
    private String   nodeDateTiem;
    private String   waybillMonitorStr;

    public String getWaybillMonitorText() {
        return waybillMonitorText;
    }

    public void setWaybillMonitorText(String waybillMonitorText) {
        this.waybillMonitorText = waybillMonitorText;
    }
        public String getNodeDateTiem() {
        return nodeDateTiem;
    }

    public void setNodeDateTiem(String nodeDateTiem) {
        this.nodeDateTiem = nodeDateTiem;
    }

    public String getWaybillMonitorStr() {
        return waybillMonitorStr;
    }

    public void setWaybillMonitorStr(String waybillMonitorStr) {
        this.waybillMonitorStr = waybillMonitorStr;
    }


}
