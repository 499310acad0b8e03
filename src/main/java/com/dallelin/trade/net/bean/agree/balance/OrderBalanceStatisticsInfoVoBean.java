/*
 * Holds five cumulative double totals for order settlement, each with a plain getter and setter.
 * Totals are stored exactly as given; nothing in this class computes them, for example by summing
 * OrderBalanceStatisticItem values.
 */
package com.dallelin.trade.net.bean.agree.balance;

import java.io.Serializable;

/**
 * <p>title: 累计信息结算</p>
 * <p>Package: com.dallelin.trade.net.bean.agree.balance</p>
 */

public class OrderBalanceStatisticsInfoVoBean implements Serializable
{
    /**
     * Each total matches a per-period field of OrderBalanceStatisticItem by name, but no code
     * links the two, so they can disagree.
     */
    private double totalPickUpQuantity;//累计提货量
    private double totalUnloadedVolume;//累计卸气量
    private double totalToBePickUpQuantity;//累计未提货量
    private double totalToBeDeliverQuantity;//累计未交付气量
    /**
     * Defaults to 0.0 like the other totals, so an unset total cannot be told apart from a real
     * zero.
     */
    private double totalOtherChannelsQuantity;//累计提货量(其他渠道)

    public double getTotalOtherChannelsQuantity() {
        return totalOtherChannelsQuantity;
    }

    public void setTotalOtherChannelsQuantity(double totalOtherChannelsQuantity) {
        this.totalOtherChannelsQuantity = totalOtherChannelsQuantity;
    }

    public double getTotalPickUpQuantity() {
        return totalPickUpQuantity;
    }

    public void setTotalPickUpQuantity(double totalPickUpQuantity) {
        this.totalPickUpQuantity = totalPickUpQuantity;
    }

    public double getTotalToBeDeliverQuantity() {
        return totalToBeDeliverQuantity;
    }

    public void setTotalToBeDeliverQuantity(double totalToBeDeliverQuantity) {
        this.totalToBeDeliverQuantity = totalToBeDeliverQuantity;
    }

    public double getTotalToBePickUpQuantity() {
        return totalToBePickUpQuantity;
    }

    public void setTotalToBePickUpQuantity(double totalToBePickUpQuantity) {
        this.totalToBePickUpQuantity = totalToBePickUpQuantity;
    }

    public double getTotalUnloadedVolume() {
        return totalUnloadedVolume;
    }

    public void setTotalUnloadedVolume(double totalUnloadedVolume) {
        this.totalUnloadedVolume = totalUnloadedVolume;
    }
}
