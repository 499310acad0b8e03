/*
 * Serializable banner entry that pairs the image URL to display with the URL it links to; both are
 * plain strings left null until set.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class TradeBannerInfoBean implements Serializable {

    private String adImgUrl;
    private String adUrl;

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
