/*
 * Holds one area's price quote: the area name and code, a low and a high price, two rise values
 * and a data date. All seven fields are Strings with plain getters and setters, so prices and
 * percentages arrive as text and must be parsed before any arithmetic.
 */
package com.dallelin.trade.entity.homepage;

import java.io.Serializable;

/**
 * 价格行情
 *
 */

public class PricePointBean implements Serializable {
    private String areaName;
    private String addrCode;// 区域代码
    private String downPrice;// 今日最低价格
    private String upPrice;// 今日最高价格 ，昨日最低价格
    private String downRose;// 今日涨跌幅  ，昨日涨跌幅
    private String dataDate;
    /**
     * upRose matches downRose by name but is set separately. Nothing here computes either rise
     * value from the prices.
     */
    private String upRose;


    public String getUpRose() {
        return upRose;
    }

    public void setUpRose(String upRose) {
        this.upRose = upRose;
    }


    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getDownPrice() {
        return downPrice;
    }

    public void setDownPrice(String downPrice) {
        this.downPrice = downPrice;
    }

    public String getUpPrice() {
        return upPrice;
    }

    public void setUpPrice(String upPrice) {
        this.upPrice = upPrice;
    }

    public String getDownRose() {
        return downRose;
    }

    public void setDownRose(String downRose) {
        this.downRose = downRose;
    }
}
