/*
 * Pairs a cityCode string with a list of CustomerGoodsInfBean entries; GoodsData collects these
 * pairs, and both fields stay null until their setters run.
 */
package com.dallelin.trade.entity;

import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;

import java.util.List;

public class GoodsEntityBase {
    private String cityCode;

    private List<CustomerGoodsInfBean> list;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<CustomerGoodsInfBean> getList() {
        return list;
    }

    public void setList(List<CustomerGoodsInfBean> list) {
        this.list = list;
    }
}
