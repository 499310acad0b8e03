/*
 * Describes one goods item's source details: goods id, company names, station and invoice ids,
 * station names and addresses, and a list of SourceItemBean entries. Every member is a plain
 * getter or setter that stores values as given.
 */
package com.dallelin.trade.entity.xieyi;

import java.io.Serializable;
import java.util.List;

public class SourceInfoListBean implements Serializable{
    private String goodsId;
    private String companyNames;
    /**
     * Despite the List suffix, this and the other ...List fields are single Strings, so any
     * splitting into separate items is left to callers.
     */
    private String stationIdList;
    /**
     * Each SourceItemBean in this list is serialized along with this object.
     */
    private List<SourceItemBean> sourceInfo;

    private String invoiceIdList;

    public String getInvoiceIdList() {
        return invoiceIdList;
    }

    public void setInvoiceIdList(String invoiceIdList) {
        this.invoiceIdList = invoiceIdList;
    }

    public String getStationNameList() {
        return stationNameList;
    }

    public void setStationNameList(String stationNameList) {
        this.stationNameList = stationNameList;
    }

    public String getStationAddrList() {
        return stationAddrList;
    }

    public void setStationAddrList(String stationAddrList) {
        this.stationAddrList = stationAddrList;
    }

    /**
     * Declared after their accessors, which Java allows; field position has no effect on
     * behaviour.
     */
    private String stationNameList;
    private String stationAddrList;



    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCompanyNames() {
        return companyNames;
    }

    public void setCompanyNames(String companyNames) {
        this.companyNames = companyNames;
    }

    public String getStationIdList() {
        return stationIdList;
    }

    public void setStationIdList(String stationIdList) {
        this.stationIdList = stationIdList;
    }

    public List<SourceItemBean> getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(List<SourceItemBean> sourceInfo) {
        this.sourceInfo = sourceInfo;
    }
}
