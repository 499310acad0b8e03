/*
 * Gathers the terms a seller submits against one requirement. These are the gashead and oilhead
 * range and gap values, stdDelay with delayPrice, a quote time, and a list of per-line details.
 * The outer fields are plain properties with no checks. Each DetailListBean row holds one station,
 * goods and source name together with a cost and a supply quantity. The outer bean and its rows
 * both implement Serializable, so the whole tree can be written together when the list
 * implementation used is itself serializable.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;
import java.util.List;

public class EAgreeForPublishBean implements Serializable {

    private String sellerId;
    private String requirementId;
    private String gasheadStdRange;
    private String gasheadStdGap;
    private String oilheadStdRange;
    private String oilheadStdGap;
    private String stdDelay;
    /**
     * This is an int, while the other terms are Strings. When never set it stays 0, so an unset
     * price cannot be told apart from a price of zero.
     */
    private int delayPrice;
    private String quoteStdTime;
    /**
     * This stays null until setDetailList runs. The getter returns this same list object, so a
     * caller that adds or removes rows through it changes this bean.
     */
    private List<DetailListBean> detailList;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getGasheadStdRange() {
        return gasheadStdRange;
    }

    public void setGasheadStdRange(String gasheadStdRange) {
        this.gasheadStdRange = gasheadStdRange;
    }

    public String getGasheadStdGap() {
        return gasheadStdGap;
    }

    public void setGasheadStdGap(String gasheadStdGap) {
        this.gasheadStdGap = gasheadStdGap;
    }

    public String getOilheadStdRange() {
        return oilheadStdRange;
    }

    public void setOilheadStdRange(String oilheadStdRange) {
        this.oilheadStdRange = oilheadStdRange;
    }

    public String getOilheadStdGap() {
        return oilheadStdGap;
    }

    public void setOilheadStdGap(String oilheadStdGap) {
        this.oilheadStdGap = oilheadStdGap;
    }

    public String getStdDelay() {
        return stdDelay;
    }

    public void setStdDelay(String stdDelay) {
        this.stdDelay = stdDelay;
    }

    public int getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(int delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * The class is static nested, so rows can be created without an enclosing
     * EAgreeForPublishBean. Each row is one station, goods and source line of the agreed terms.
     */
    public static class DetailListBean implements Serializable {

        private String stationName;
        private String goodsName;
        private String sourceName;
        /**
         * Cost is held as a double while supplyNum is an int. Both default to zero when the row is
         * built and never set.
         */
        private double cifcost;
        private int supplyNum;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public double getCifcost() {
            return cifcost;
        }

        public void setCifcost(double cifcost) {
            this.cifcost = cifcost;
        }

        public int getSupplyNum() {
            return supplyNum;
        }

        public void setSupplyNum(int supplyNum) {
            this.supplyNum = supplyNum;
        }
    }
}
