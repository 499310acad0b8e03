/*
 * Pairs a list of NewAreaBean with the time of their last update as text. Both values are stored
 * exactly as set, with no checks.
 */
package com.dallelin.trade.entity.local.area;

import java.io.Serializable;
import java.util.List;

public class AreaListBean implements Serializable {
    /**
     * Stored by reference, and null until setAreas is called.
     */
    private List<NewAreaBean> areas;
    /**
     * 更新时间
     */
    private String lastUpdateTime;

    public List<NewAreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<NewAreaBean> areas) {
        this.areas = areas;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
