/*
 * Serializable holder for a list of TradeBannerInfoBean entries, replaced whole through the setter
 * and returned as the same reference.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;
import java.util.List;

public class TradeBannerListBean implements Serializable {
    private List<TradeBannerInfoBean> bannerList;

    public List<TradeBannerInfoBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<TradeBannerInfoBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Prints the list through the list's own toString, so each entry appears in its own form; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "TradeBannerListBean{" +
                "bannerList=" + bannerList +
                '}';
    }
}
