/*
 * Holds five text criteria for a goods query: supplier name, source name, an end day, the isEnn
 * flag and a reserving customer name. Every field starts null, and the accessors store and return
 * values unchanged with no checks.
 */
package com.dallelin.trade.entity.peisong;

import java.io.Serializable;

/**
 * Java serialization can write every field because all five are Strings.
 */
public class QueryGoods implements Serializable {
    private String supplyName;
    private String srcName;
    private String playDayEnd;
    private String isEnn;
    private String reserveCustomerName;

    public String getIsEnn() {
        return isEnn;
    }

    public void setIsEnn(String isEnn) {
        this.isEnn = isEnn;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getPlayDayEnd() {
        return playDayEnd;
    }

    public void setPlayDayEnd(String playDayEnd) {
        this.playDayEnd = playDayEnd;
    }

    public String getReserveCustomerName() {
        return reserveCustomerName;
    }

    public void setReserveCustomerName(String reserveCustomerName) {
        this.reserveCustomerName = reserveCustomerName;
    }

    /**
     * Prints four of the five fields and leaves out isEnn, so a logged instance does not show that
     * flag.
     */
    @Override
    public String toString() {
        return "QueryGoods{" +
                "supplyName='" + supplyName + '\'' +
                ", srcName='" + srcName + '\'' +
                ", playDayEnd='" + playDayEnd + '\'' +
                ", reserveCustomerName='" + reserveCustomerName + '\'' +
                '}';
    }
}
