/*
 * Holds four home-page account statistics as plain text values. Each value has a getter and setter
 * that do no checks, conversion or defaults, so every field stays null until it is set. Callers
 * must parse the counts and sums before doing any arithmetic.
 */
package com.dallelin.trade.entity.homepage;

import java.io.Serializable;

/**
 * 账户数据统计
 *
 */

public class AccountStaisticBean implements Serializable {
    private String littleCount;//物流处理数量 0
    private String accountSum;//融资金额
    private String bigCount;//物流
    private String orderNum;// 购气订单量 12

    public String getLittleCount() {
        return littleCount;
    }

    public void setLittleCount(String littleCount) {
        this.littleCount = littleCount;
    }

    public String getAccountSum() {
        return accountSum;
    }

    public void setAccountSum(String accountSum) {
        this.accountSum = accountSum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getBigCount() {
        return bigCount;
    }

    public void setBigCount(String bigCount) {
        this.bigCount = bigCount;
    }


    /**
     * Prints all four fields in declaration order, showing null for any field that was never set.
     */
    @Override
    public String toString() {
        return "AccountStaisticBean{" +
                "littleCount='" + littleCount + '\'' +
                ", accountSum='" + accountSum + '\'' +
                ", bigCount='" + bigCount + '\'' +
                ", orderNum='" + orderNum + '\'' +
                '}';
    }
}
