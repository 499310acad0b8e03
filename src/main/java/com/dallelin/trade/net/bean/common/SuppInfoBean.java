/*
 * Serializable wrapper around one EnnInformationBean holding the supplier's qualifications, stored
 * under suppInfo and null until set.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.net.bean.notice.EnnInformationBean;

import java.io.Serializable;

/**
 * 供应商企业资质
 */
public class SuppInfoBean implements Serializable {

    private EnnInformationBean suppInfo;

    public EnnInformationBean getSuppInfo() {
        return suppInfo;
    }

    public void setSuppInfo(EnnInformationBean suppInfo) {
        this.suppInfo = suppInfo;
    }
}
