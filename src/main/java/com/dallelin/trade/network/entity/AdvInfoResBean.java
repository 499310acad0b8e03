/*
 * Serializable holder carrying one list of TradeBannerInfoBean entries under the field name
 * bannerList.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.net.bean.common.TradeBannerInfoBean;

import java.io.Serializable;
import java.util.List;

public class AdvInfoResBean implements Serializable {
    /**
     * Null until setBannerList is called, so iterating getBannerList() before that throws
     * NullPointerException.
     */
    private List<TradeBannerInfoBean> bannerList;

    public List<TradeBannerInfoBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<TradeBannerInfoBean> bannerList) {
        this.bannerList = bannerList;
    }
}
