/*
 * Holds one goods row (cost, station, source, supply amount and goods name) entirely as strings
 * behind plain accessors, with no parsing or validation. supplyNum and cifcost therefore need
 * converting before any arithmetic, and each stays null until set.
 */
package com.dallelin.trade.entity.xieyi;

import java.io.Serializable;

public class XieyiGoods implements Serializable {

    private String cifcost;
    private String stationName;
    private String sourceName;
    private String supplyNum;
    private String goodsName;

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
