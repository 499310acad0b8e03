/*
 * Groups what is sent to commit plans for one agreement: the agreement id, a count to commit, and
 * a list of DistributesBean entries. Each entry gives a picking time and quantity, a source id, a
 * cost, and a station name and id. Fields are plain storage with no checks.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;
import java.util.List;

public class CommitPlanRequest implements Serializable {

    private String agreeId;
    /**
     * Set separately from distributes, so nothing here makes this count match distributes.size()
     * or the sum of pickingNum.
     */
    private int tobeCommitNum;
    /**
     * Null until setDistributes is called; getDistributes returns the stored list itself.
     */
    private List<DistributesBean> distributes;

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public int getTobeCommitNum() {
        return tobeCommitNum;
    }

    public void setTobeCommitNum(int tobeCommitNum) {
        this.tobeCommitNum = tobeCommitNum;
    }

    public List<DistributesBean> getDistributes() {
        return distributes;
    }

    public void setDistributes(List<DistributesBean> distributes) {
        this.distributes = distributes;
    }

    /**
     * Static nested, so it is not tied to an outer instance. Its cifcost is an int, while
     * AgreeDetailInfoBean keeps a double, so copying one in needs a cast that drops the fraction:
     * 3250.75 becomes 3250.
     */
    public static class DistributesBean {
        /**
         * Time kept as text, with no parsing or format check.
         */
        private String pickingTime;
        private int pickingNum;
        private String sourceId;
        private int cifcost;
        private String stationName;
        private String stationId;

        public String getPickingTime() {
            return pickingTime;
        }

        public void setPickingTime(String pickingTime) {
            this.pickingTime = pickingTime;
        }

        public int getPickingNum() {
            return pickingNum;
        }

        public void setPickingNum(int pickingNum) {
            this.pickingNum = pickingNum;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public int getCifcost() {
            return cifcost;
        }

        public void setCifcost(int cifcost) {
            this.cifcost = cifcost;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }
}
