/*
 * Serializable holder for one list of BuyerInfoEntity items, stored under the name company.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.buyer.BuyerInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 购买方信息
 */

public class CompanyBean implements Serializable{
    /**
     * Null until setCompany runs; getCompany returns that same list.
     */
    private List<BuyerInfoEntity> company;

    public List<BuyerInfoEntity> getCompany() {
        return company;
    }

    public void setCompany(List<BuyerInfoEntity> company) {
        this.company = company;
    }

}
