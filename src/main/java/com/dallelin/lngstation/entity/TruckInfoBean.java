/*
 * Holds a truck's plate number and balance as text; CarItemAdapter shows both and parses the
 * balance to decide whether a row may open the fill screen.
 */
package com.dallelin.lngstation.entity;

import java.io.Serializable;

public class TruckInfoBean implements Serializable {
    private String truckNo; // 车牌号
    private String balance; // 可用余额

    public TruckInfoBean() {
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
