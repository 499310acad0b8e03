/*
 * One price history entry: a creation date and that day's price, both stored as strings.
 */
package com.dallelin.trade.entity.gaspricehis;

import java.io.Serializable;

public class GasPriceHisBean implements Serializable {

    private String createDate;
    /**
     * Kept as text, so no rounding happens here, and any arithmetic needs the value parsed first.
     */
    private String todayPrice;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }
}
