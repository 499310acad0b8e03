/*
 * Serializable plan data for an order: source, buyer, seller and goodInstId strings, a settle-rule
 * flag, and a list of stations, each with an expected arrival date. CostQureyInfoBean holds one of
 * these as its orderPlanInfo. Every field but bySettleRule starts null.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;
import java.util.List;

public class OrderPlanInfo implements Serializable {

    private String sourceId;
    private String buyerId;
    private String sellerId;
    private String goodInstId;
    private List<stationItemBean> stationList;

    /**
     * Starts as "0" rather than null, so a plan built without calling setBySettleRule still reads
     * back "0". Calling setBySettleRule(null) does replace it with null.
     */
    private String bySettleRule="0";

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getGoodInstId() {
        return goodInstId;
    }

    public void setGoodInstId(String goodInstId) {
        this.goodInstId = goodInstId;
    }

    public String getBySettleRule() {
        return bySettleRule;
    }

    public void setBySettleRule(String bySettleRule) {
        this.bySettleRule = bySettleRule;
    }

    public List<stationItemBean> getStationList() {
        return stationList;
    }

    public void setStationList(List<stationItemBean> stationList) {
        this.stationList = stationList;
    }

    /**
     * Static nested, so it can be built without an OrderPlanInfo instance; each entry holds one
     * stationId with its expectArriveDate, both plain strings.
     */
    public static class stationItemBean implements Serializable {
        private String expectArriveDate;
        private String stationId;

        public String getExpectArriveDate() {
            return expectArriveDate;
        }

        public void setExpectArriveDate(String expectArriveDate) {
            this.expectArriveDate = expectArriveDate;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }
    }
}
