/*
 * Wraps a list of BannerImageBean items as the data payload of a HynBaseResponse, with plain get
 * and set access and no checks.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;

import java.util.List;

public class BannerImageResponse extends HynBaseResponse {

    private List<BannerImageBean> data;

    public List<BannerImageBean> getData() {
        return data;
    }

    public void setData(List<BannerImageBean> data) {
        this.data = data;
    }
}
