/*
 * Holds one settlement period's figures as a Serializable value object: five double quantities and
 * four strings, each with a getter and setter. No relation between the quantities is computed or
 * enforced, so a pending quantity is not derived from the picked-up or unloaded amount. Values are
 * stored and returned exactly as given.
 */
package com.dallelin.trade.net.bean.agree.balance;

import java.io.Serializable;

/**
 * <p>title: 合同结算管理数据项</p>
 * <p>Package: com.dallelin.trade.net.bean.agree.balance</p>
 */

public class OrderBalanceStatisticItem implements Serializable
{
    /**
     * Doubles default to 0.0 and setters do no range check, so negatives or NaN are accepted.
     * Binary floating point also means 0.1 plus 0.2 yields 0.30000000000000004, so sums should be
     * rounded before display.
     */
    private double pickUpQuantity;//当期提货量
    private double unloadedVolume;//卸气量
    /**
     * Start and end dates are plain strings; nothing checks that the start comes before the end or
     * that either parses as a date.
     */
    private String cycleEndDate;//结算周期结束日期
    private String cycleStartDate;//结算周期开始日期
    private double toBePickUpQuantity;//未提货量
    private double toBeDeliverQuantity;//未交付量
    private double otherChannelsQuantity;//其他渠道提货量
    /**
     * A single String rather than a List; this class never splits it into separate order numbers.
     */
    private String nonLoadOrderNumListStr;//未装运订单
    /**
     * The only identifier in the item, and a String, so it may be null when never set.
     */
    private String orderBalanceId;//订单结算ID

    public double getOtherChannelsQuantity() {
        return otherChannelsQuantity;
    }

    public void setOtherChannelsQuantity(double otherChannelsQuantity) {
        this.otherChannelsQuantity = otherChannelsQuantity;
    }

    public String getCycleEndDate() {
        return cycleEndDate;
    }

    public void setCycleEndDate(String cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public String getCycleStartDate() {
        return cycleStartDate;
    }

    public void setCycleStartDate(String cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public String getNonLoadOrderNumListStr() {
        return nonLoadOrderNumListStr;
    }

    public void setNonLoadOrderNumListStr(String nonLoadOrderNumListStr) {
        this.nonLoadOrderNumListStr = nonLoadOrderNumListStr;
    }

    public String getOrderBalanceId() {
        return orderBalanceId;
    }

    public void setOrderBalanceId(String orderBalanceId) {
        this.orderBalanceId = orderBalanceId;
    }

    public double getPickUpQuantity() {
        return pickUpQuantity;
    }

    public void setPickUpQuantity(double pickUpQuantity) {
        this.pickUpQuantity = pickUpQuantity;
    }

    public double getToBeDeliverQuantity() {
        return toBeDeliverQuantity;
    }

    public void setToBeDeliverQuantity(double toBeDeliverQuantity) {
        this.toBeDeliverQuantity = toBeDeliverQuantity;
    }

    public double getToBePickUpQuantity() {
        return toBePickUpQuantity;
    }

    public void setToBePickUpQuantity(double toBePickUpQuantity) {
        this.toBePickUpQuantity = toBePickUpQuantity;
    }

    public double getUnloadedVolume() {
        return unloadedVolume;
    }

    public void setUnloadedVolume(double unloadedVolume) {
        this.unloadedVolume = unloadedVolume;
    }
}
