/*
 * Describes one edit to a quotation line. It holds the quotation and source ids, cost, quantity
 * and unloading flag as Strings, the station the line concerns, and a delete flag with the id to
 * delete. Every value is a plain property with no checks. Any parsing of cost or quantity
 * therefore falls to the caller.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class ModifyQuoteBean implements Serializable {

    private String quotationId;
    private String sourceId;

    private String cifCost;
    /**
     * qSourceId is kept beside sourceId as a separate field. Neither setter touches the other.
     */
    private String qSourceId;
    private String sourceName;
    private String sellerSupplyNum;
    /**
     * This is a String flag rather than a boolean, so whatever text is supplied is kept exactly as
     * given.
     */
    private String ifUnloading;

    private String stationName;
    private String stationAddr;
    private String qStationId;

    /**
     * The bean does not link delId to the delete flag. Callers must set each one themselves.
     */
    private String delId;

    /**
     * This is false until setDelete(true) is called, so a newly built bean does not mark its line
     * for deletion.
     */
    private boolean delete;

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getDelId() {
        return delId;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }

    /**
     * The accessors keep the lower-case q (getqStationId and setqStationId). With this spelling,
     * bean introspection derives the property name qStationId, and the same holds for qSourceId.
     */
    public String getqStationId() {
        return qStationId;
    }

    public void setqStationId(String qStationId) {
        this.qStationId = qStationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getCifCost() {
        return cifCost;
    }

    public void setCifCost(String cifCost) {
        this.cifCost = cifCost;
    }

    public String getqSourceId() {
        return qSourceId;
    }

    public void setqSourceId(String qSourceId) {
        this.qSourceId = qSourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSellerSupplyNum() {
        return sellerSupplyNum;
    }

    public void setSellerSupplyNum(String sellerSupplyNum) {
        this.sellerSupplyNum = sellerSupplyNum;
    }
    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
