/*
 * Holds one page of carriers, as paging data plus rows, and can return those rows typed as
 * SelectShowEntity.
 */
package com.dallelin.trade.net.bean.order;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.net.bean.common.PageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 承运商管理查询承运商列表
 */
public class CarrierListBean implements Serializable {

    private PageBean page;
    private List<CarrierBean> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<CarrierBean> getList() {
        return list;
    }

    public void setList(List<CarrierBean> list) {
        this.list = list;
    }

    /**
     * Returns a new ArrayList on each call, never null; a null or empty list yields an empty one,
     * and three carriers yield the same three objects in order.
     */
    public List<SelectShowEntity> getSelectList() {
        List<SelectShowEntity> car = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (CarrierBean carrierBean : list) {
                car.add(carrierBean);
            }
        }
        return car;
    }
}
